package com.pelvolio.report.event;

/*
　　用户登录
         登录类型  1账号密码登录  2验证码登录
         type
         额外字段
         remarks1     第三方登录  填写厂商名
*/
public class LoginReportEvent extends BaseReportEventBean {
    public LoginReportEvent() {
        super();
        setEventcode("300013");
    }

    /**
     * The default "1" means account and password login. Set "2" for verification-code login.
     */
    private String type = "1";//"登陆类型 2 验证码登录         1 账号密码登录"

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
