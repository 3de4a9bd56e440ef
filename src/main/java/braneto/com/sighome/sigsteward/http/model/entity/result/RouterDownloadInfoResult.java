/*
 * Holds the download progress in one InfoBean: total size, loaded size and rate, each a string.
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

/**
 * Progress of the router's firmware download (cmdid 1156). Sizes and rate are sent as text.
 */
public class RouterDownloadInfoResult extends BaseResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        /**
         * To show progress, parse both sizes and divide: versize "2000" and verloaded_size "500"
         * give 500 / 2000 = 25 percent; guard against a zero or null versize before dividing.
         */
        private String versize;
        private String verloaded_size;
        private String rate;

        public String getVersize() {
            return versize;
        }

        public void setVersize(String versize) {
            this.versize = versize;
        }

        public String getVerloaded_size() {
            return verloaded_size;
        }

        public void setVerloaded_size(String verloaded_size) {
            this.verloaded_size = verloaded_size;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }
}
