/*
 * Holds a response body whose single databody field carries one int, display, read and written
 * through plain getters and setters; display is 0 until it is set.
 */
package com.renlevio.shengqian.bean;

public class DisplayBean {


    private DatabodyBean databody;

    public DatabodyBean getDatabody() {
        return databody;
    }

    public void setDatabody(DatabodyBean databody) {
        this.databody = databody;
    }

    public static class DatabodyBean {

        private int display;

        public int getDisplay() {
            return display;
        }

        public void setDisplay(int display) {
            this.display = display;
        }
    }
}
