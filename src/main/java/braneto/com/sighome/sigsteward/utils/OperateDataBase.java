/*
 * Stores and reads failed-message records through the application's greenDAO session: insert or
 * replace, delete by key or all, and list all or filter by cmdid or id. Callers share one instance
 * from getIntance, and its constructor fetches the DAO from BaseApplication.getDaoSession(), so
 * that session must exist before the first call.
 */
package braneto.com.sighome.sigsteward.utils;

import java.util.List;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.greendao.FAILEDMESSAGES;
import braneto.com.sighome.sigsteward.greendao.FAILEDMESSAGESDao;

public class OperateDataBase {
    private FAILEDMESSAGESDao failedmessagesDao;
    /**
     * Declared volatile so that the double-checked lock in getIntance hands other threads a fully
     * built instance.
     */
    private static volatile OperateDataBase simple;
    /**
     * 双重判断单例模式
     *
     * @return 单例
     */
    public static OperateDataBase getIntance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating one.
        if (simple == null) {
            synchronized (OperateDataBase.class) {
                if (simple == null) {
                    simple = new OperateDataBase();

                }
            }
        }
        return simple;
    }
    public OperateDataBase(){
        failedmessagesDao = BaseApplication.getDaoSession().getFAILEDMESSAGESDao();
    }
    public FAILEDMESSAGES addFailedMessage(FAILEDMESSAGES failedMessages){
        // If a record with the same key is already stored, its row is overwritten. The method
        // returns the same object that was passed in.
        failedmessagesDao.insertOrReplace(failedMessages);
        return failedMessages;
    }
    public void deleteFailedMessage(long id){
        failedmessagesDao.deleteByKey(id);
    }
    public List<FAILEDMESSAGES> queryFailedMessage(){
       return failedmessagesDao.queryBuilder().build().list();
    }
    public void deleteAllFailedMessage(){
        failedmessagesDao.deleteAll();;
    }
    public List<FAILEDMESSAGES> queryFailedMessageByCmd(String cmdid){
        // Returns every record whose cmdid equals the argument, or an empty list when none match.
        return failedmessagesDao.queryBuilder().where(FAILEDMESSAGESDao.Properties.Cmdid.eq(cmdid)).build().list();
    }
    public List<FAILEDMESSAGES> queryFailedMessageByid(long id){
        return failedmessagesDao.queryBuilder().where(FAILEDMESSAGESDao.Properties.Id.eq(id)).build().list();
    }
}
