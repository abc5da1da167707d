package com.fenrelia.dianjing.APP.fragment.viewpager;

import com.fenrelia.dianjing.APP.fragment.fragment_taba2;

/**
 * 赛程页，即 fragment_taba2
 */
public class viewpager_taba2_1 extends fragment_taba2 {
}
