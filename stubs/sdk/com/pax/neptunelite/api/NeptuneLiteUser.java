// Stand-in for the PAX terminal SDK (NeptuneLite / DAL, not on any registry): only the members the app calls.
// NeptuneLite talks to PAX's system service, so it works on a PAX terminal only (Build.MANUFACTURER "PAX"); on any
// other device getDal fails. The terminal's printer writes each page it prints to the app's files folder
// (standin.PaperRoll); the card reader finds no card; system settings are accepted and dropped.
package com.pax.neptunelite.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.pax.dal.IDAL;
import com.pax.dal.IDeviceInfo;
import com.pax.dal.IPicc;
import com.pax.dal.IPrinter;
import com.pax.dal.IScannerHw;
import com.pax.dal.ISys;
import com.pax.dal.entity.EDetectMode;
import com.pax.dal.entity.ENavigationKey;
import com.pax.dal.entity.EPiccType;
import com.pax.dal.entity.ETermInfoKey;
import com.pax.dal.entity.PiccCardInfo;
import com.pax.dal.exceptions.PiccDevException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.PaperRoll;

public final class NeptuneLiteUser {
    private static final NeptuneLiteUser INSTANCE = new NeptuneLiteUser();

    private NeptuneLiteUser() {
    }

    public static NeptuneLiteUser getInstance() {
        return INSTANCE;
    }

    public IDAL getDal(Context context) {
        if (!"PAX".equalsIgnoreCase(Build.MANUFACTURER)) {
            throw new IllegalStateException("NeptuneLite needs a PAX terminal, this is " + Build.MANUFACTURER);
        }
        return new Terminal(context.getApplicationContext());
    }

    private static final class Terminal implements IDAL {
        private final Printer printer;

        Terminal(Context context) {
            printer = new Printer(context);
        }

        @Override
        public IPrinter getPrinter() {
            return printer;
        }

        @Override
        public IPicc getPicc(EPiccType type) {
            return new IPicc() {
                @Override
                public void open() {
                }

                @Override
                public void close() {
                }

                @Override
                public PiccCardInfo detect(EDetectMode mode) throws PiccDevException {
                    throw new PiccDevException("no card in the field");
                }
            };
        }

        @Override
        public ISys getSys() {
            return new ISys() {
                @Override
                public Map<ETermInfoKey, String> getTermInfo() {
                    return Map.of(ETermInfoKey.MODEL, Build.MODEL);
                }

                @Override
                public void setRebootTimeEnable(boolean enabled) {
                }

                @Override
                public void setRebootTime(String time) {
                }

                @Override
                public void enableNavigationKey(ENavigationKey key, boolean enabled) {
                }

                @Override
                public void showNavigationBar(boolean show) {
                }

                @Override
                public void enablePowerKey(boolean enabled) {
                }

                @Override
                public void enableStatusBar(boolean enabled) {
                }

                @Override
                public void showStatusBar(boolean show) {
                }

                @Override
                public void setDate(String date) {
                }

                @Override
                public void setTimeZone(String timeZone) {
                }

                @Override
                public boolean setAutomaticRotation(boolean enabled) {
                    return true;
                }

                @Override
                public void enableVolumeKey(boolean enabled) {
                }
            };
        }

        @Override
        public IScannerHw getScannerHw() {
            return config -> {
            };
        }

        @Override
        public IDeviceInfo getDeviceInfo() {
            // The modules of this terminal: printer and contactless reader.
            return () -> Map.of(1, IDeviceInfo.ESupported.YES, 2, IDeviceInfo.ESupported.YES);
        }
    }

    /** Status 0: ready; 2: out of paper. */
    private static final class Printer implements IPrinter {
        private final Context context;
        private final List<Bitmap> page = new ArrayList<>();

        Printer(Context context) {
            this.context = context;
        }

        @Override
        public void init() {
            page.clear();
        }

        @Override
        public int start() {
            if (PaperRoll.outOfPaper) {
                return 2;
            }
            if (!page.isEmpty()) {
                PaperRoll.print(context, "pax", page);
                page.clear();
            }
            return 0;
        }

        @Override
        public void step(int pixels) {
        }

        @Override
        public void setGray(int level) {
        }

        @Override
        public void setFontPath(String path) {
        }

        @Override
        public void printBitmap(Bitmap bitmap) {
            page.add(bitmap);
        }

        @Override
        public int getStatus() {
            return PaperRoll.outOfPaper ? 2 : 0;
        }
    }
}
