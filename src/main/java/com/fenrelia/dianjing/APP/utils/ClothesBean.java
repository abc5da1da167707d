/*
 * Plain data holder with two public string fields and no behavior.
 */
package com.fenrelia.dianjing.APP.utils;

public class ClothesBean {

    public String name;
    public String name1;

}
