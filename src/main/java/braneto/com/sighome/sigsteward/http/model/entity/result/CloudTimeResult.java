package braneto.com.sighome.sigsteward.http.model.entity.result;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

/**
 * Server time (cmdid 5418). timestamp is in seconds since the epoch, as decimal text.
 */
public class CloudTimeResult extends BaseResult {

    private String timestamp;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
