/*
 * Gives viewpager_taba4_1 a no-argument constructor with a fixed id.
 */
package com.fenrelia.dianjing.APP.fragment.viewpager;

/**
 * 战队排行，gid 7
 */
public class viewpager_taba4_4 extends viewpager_taba4_1 {
    public viewpager_taba4_4() {
        super(7);
    }
}
