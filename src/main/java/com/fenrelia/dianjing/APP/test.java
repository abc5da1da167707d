/*
 * Demonstrates a callback through an interface. main creates one Alarm and two CallPerson
 * implementations, and Alarm.ring calls doCalllPerson on each in turn. Each implementation prints
 * its own name with a different message.
 */
package com.fenrelia.dianjing.APP;

public class test {
    public static void main(String[] args) {
        Alarm alarm = new Alarm();
        ZhangSan zhangSan = new ZhangSan();
        Lisi lisi = new Lisi();
        alarm.ring(zhangSan);
        alarm.ring(lisi);
    }

    public static class Alarm {
        /**
         * ring depends only on the CallPerson interface; passing null throws NullPointerException
         * when the method is called on it.
         */
        public void ring(CallPerson person) {
            person.doCalllPerson();
        }
    }

    interface CallPerson {
        void doCalllPerson();
    }

    public static class ZhangSan implements CallPerson {
        String name = "ZHANGSAN";
        public String getName() {
            return name;
        }

        @Override
        public void doCalllPerson() {
            System.out.println(getName() + "听到铃声，勤鸟，起床了！");
        }
    }

    public static class Lisi implements CallPerson {
        String name = "Lisi";
        public String getName() {
            return name;
        }

        @Override
        public void doCalllPerson() {
            System.out.println(getName() + "听到铃声，懒猪，没起床！");
        }
    }
}
