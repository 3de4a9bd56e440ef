package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.CloudTimeRequest;

/**
 * Implemented by CloudTimePresentImpl, which reports results to the CloudTimeView
 * given to its constructor.
 */
public interface CloudTimePresent {
    void cloudTimeAction(CloudTimeRequest mRequest);
    void release();
}
