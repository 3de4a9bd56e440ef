package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.GateWayDeviceRequest;

/**
 * Implemented by GateWayDevicePresenterImpl, which reports results to the GateWayDeviceView
 * given to its constructor.
 */
public interface GateWayDevicePresenter {
    void gateWayDeviceAction(GateWayDeviceRequest request);
    void release();
}
