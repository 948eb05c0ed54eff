package com.velrodor.upadv.secret;

/**
 * One row of the login log: type 0 login, else logout; the values shown in the row and its date.
 */
public class LoginLogRecord {
    private int type;
    private long id;
    private String val2;
    private String val4;
    private String val17;
    private String val18;
    private String date;

    public LoginLogRecord(int type, long id, String val2, String val4, String val17, String val18, String date) {
        this.type = type;
        this.id = id;
        this.val2 = val2;
        this.val4 = val4;
        this.val17 = val17;
        this.val18 = val18;
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public long getId() {
        return id;
    }

    public String getVal2() {
        return val2;
    }

    public String getVal4() {
        return val4;
    }

    public String getVal17() {
        return val17;
    }

    public String getVal18() {
        return val18;
    }

    public String getDate() {
        return date;
    }
}
