package braneto.com.sighome.sigsteward.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A cloud request that failed and waits to be sent again: cmdid names the request (or, for open
 * records, the lock MAC) and message holds its JSON body.
 */
@Entity
public class FAILEDMESSAGES {
    @Id(autoincrement = true)
    private Long id;
    private String cmdid;
    private String message;

    @Generated
    public FAILEDMESSAGES(Long id, String cmdid, String message) {
        this.id = id;
        this.cmdid = cmdid;
        this.message = message;
    }

    @Generated
    public FAILEDMESSAGES() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCmdid() {
        return this.cmdid;
    }

    public void setCmdid(String cmdid) {
        this.cmdid = cmdid;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
