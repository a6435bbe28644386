/*
 * Pairs two strings, set together by the constructor and changeable later by setters. Because the
 * class is Serializable, an instance can be written whole with Java serialization.
 */
package drarevia.me.akaka.bean;

import java.io.Serializable;

/**
 * 登录/注册账号和密码
 */
public class LoginBean implements Serializable {

    private String mobile;
    private String pwd;

    public LoginBean(String mobile, String pwd) {
        this.mobile = mobile;
        this.pwd = pwd;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
