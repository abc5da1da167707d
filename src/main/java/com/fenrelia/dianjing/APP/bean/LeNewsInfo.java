/*
 * Declares eleven private string fields and no accessors or other members, so no method reads or
 * writes them.
 */
package com.fenrelia.dianjing.APP.bean;

public class LeNewsInfo {

    private String createAt;
    private String avatar ;
    private String cuid;
    private String comment ;
    private String gameDesc;
    private String ctype;
    private String circleId ;
    private String enjoy;
    private String circleName;
    private String detailUrl;
    private String focusStatus;

}
