/*
 * Captures what test.main writes to System.out and checks both callback lines.
 */
package com.fenrelia.dianjing.APP;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class TestMainTest {
    @Test
    public void mainPrintsBothCallbacks() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            test.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        // Carriage returns are stripped so the comparison holds with either line ending.
        assertEquals("ZHANGSAN听到铃声，勤鸟，起床了！\nLisi听到铃声，懒猪，没起床！\n", out.toString("UTF-8").replace("\r", ""));
    }
}
