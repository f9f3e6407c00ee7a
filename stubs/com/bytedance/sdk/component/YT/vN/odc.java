/*
 * Stand-in for an obfuscated Pangle SDK type: a named configuration with three timeouts, made by
 * its builder odc.vN. It is a stand-in because no registry here serves the SDK under these names.
 * The timeouts are kept in milliseconds.
 */
package com.bytedance.sdk.component.YT.vN;

import java.util.concurrent.TimeUnit;

public final class odc {
    public final String name;
    public final long firstTimeoutMs;
    public final long secondTimeoutMs;
    public final long thirdTimeoutMs;

    private odc(vN builder) {
        this.name = builder.name;
        this.firstTimeoutMs = builder.firstTimeoutMs;
        this.secondTimeoutMs = builder.secondTimeoutMs;
        this.thirdTimeoutMs = builder.thirdTimeoutMs;
    }

    public static final class vN {
        private final String name;
        private long firstTimeoutMs;
        private long secondTimeoutMs;
        private long thirdTimeoutMs;

        public vN(String name) {
            this.name = name;
        }

        public vN vN(long timeout, TimeUnit unit) {
            firstTimeoutMs = unit.toMillis(timeout);
            return this;
        }

        public vN YT(long timeout, TimeUnit unit) {
            secondTimeoutMs = unit.toMillis(timeout);
            return this;
        }

        public vN bwm(long timeout, TimeUnit unit) {
            thirdTimeoutMs = unit.toMillis(timeout);
            return this;
        }

        public odc vN() {
            return new odc(this);
        }
    }
}
