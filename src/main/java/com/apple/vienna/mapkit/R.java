package com.apple.vienna.mapkit;

public final class R {
    private R() {}

    public static final class raw {
        public static int vienna_maps = 0x7f120024;

        private raw() {}
    }

    public static final class string {

        private string() {}

        public static int app_name = 0x7f130034;


    }

}
