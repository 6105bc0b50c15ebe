package com.wellatro.hmsapp.care.util.constant;

/**
  * 返回json状态码
  */
public class CodeConstant {
    //成功
    public static final String SUCCESSFUL = "100";
    //token过期
    public static final String TOKENERROR = "201";
    //MD5验证错误
    public static final String MD5ERROR = "202";
    //列表为空
    public static final String LISTEMPTY = "204";
    // 当前服务暂未开通
    public static final String USERNOOPEN = "92005";
    //手机号码格式错误，请重新输入
    public static final String MROETHANPHONE = "92002";
    // 当前用户和已注册用户信息不符
    public static final String USERINVALID = "9005";
    //信息不能超过题目15个字
    public static final String MROETHANMSG = "92001";
    //验证码不一致
    public static final String VERIFICATIONERROR ="92003";
    //手机号和账户不对应
    public static final String PHONECONFLICT = "9006";
    //充值错误
    public static final String TOPUPERROR = "93003";
    //139手机账号和手机号不对应
    public static final String ACTIVEERROR = "92004";
}
