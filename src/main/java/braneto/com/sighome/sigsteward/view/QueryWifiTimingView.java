package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.QueryWifiTimingResult;

/**
 * Failure passes error text to showErr(),
 * and success passes a QueryWifiTimingResult to queryWifiTiming().
 */
public interface QueryWifiTimingView {
    void showErr(String err);
    void queryWifiTiming(QueryWifiTimingResult queryWifiTimingResult);
}
