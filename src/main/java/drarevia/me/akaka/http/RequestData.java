/*
 * Holds one shared set of client and user fields for requests.
 */
package drarevia.me.akaka.http;

public class RequestData {
    /**
     * Public and non-final, so any code can read or replace it directly; getInstance only creates
     * one while it is still null.
     */
    public static RequestData instance;
    private String abb;//名称的缩写
    private String apiVersion;//当前apk的版本号，
    private String appVersion;//apk版本号，如1.0.1
    private String channel;//市场渠道名称
    private String clientOS;//客户端的操作系统信息，如android、ios
    private int classId;//用户所在班级的id
    private int userId;//用户的id
    private int userType;//用户的类型
    private String machineCode;//机器码
    private int accountId;//账户的id
    private int schoolId;//用户所在学校的id
    private String session;//登陆后返回的session

    public RequestData() {

    }

    public static RequestData getInstance() {
        if (instance == null) {
            instance = new RequestData();
        }
        return instance;
    }


}
