package io.renbeza.client;

public final class R {
    private R() {
    }

    public static final class string {
        public static int app_name = 0x7f140022;

        private string() {
        }
    }
}
