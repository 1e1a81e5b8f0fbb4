/*
 * Six Callable constants that serve as output format markers, each told apart by its toString
 * label. Every call method throws IllegalStateException when given a non-null Invocable and
 * otherwise returns null, so the constants hold no formatting logic of their own. Other code
 * passes them around as format selectors: RenderUtils.render localizes jsonFormat, and renderShort
 * passes shortStringFormat to invoke.
 */
package app.client;

import android.os.PersistableBundle;

import org.json.JSONObject;

public final class ResultFormats {
    /**
     * The instance holds no state; all formats are static fields reached without it.
     */
    public static final ResultFormats instance = new ResultFormats();
    public static final Callable<String> jsonFormat = new Callable<String>() {
        @Override
        public String call(Invocable invocable, boolean peek, Integer arg2, Integer count2, String format) {
            // The message embeds toString, for example "!out:json", which shows which format was
            // called with an Invocable.
            if (invocable != null) throw new IllegalStateException("!" + this);
            return null;
        }

        @Override
        public String toString() {
            return "out:json";
        }
    };

    /**
     * Same contract as jsonFormat but typed to JSONObject, with the label out:json-object.
     */
    public static final Callable<JSONObject> jsonObjectFormat = new Callable<JSONObject>() {
        @Override
        public JSONObject call(Invocable invocable,boolean peek, Integer arg2, Integer count2, String format) {
            if (invocable != null) throw new IllegalStateException("!" + this);
            return null;
        }

        @Override
        public String toString() {
            return "out:json-object";
        }
    };

    /**
     * Same contract, typed to String, with the label out:csv.
     */
    public static final Callable<String> csvFormat = new Callable<String>() {
        @Override
        public String call(Invocable invocable,boolean peek, Integer arg2, Integer count2, String format) {
            if (invocable != null) throw new IllegalStateException("!" + this);
            return null;
        }

        @Override
        public String toString() {
            return "out:csv";
        }
    };

    /**
     * Same contract, typed to PersistableBundle, with the label out:bundle.
     */
    public static final Callable<PersistableBundle> bundleFormat = new Callable<PersistableBundle>() {
        @Override
        public PersistableBundle call(Invocable invocable,boolean peek, Integer arg2, Integer count2, String format) {
            if (invocable != null) throw new IllegalStateException("!" + this);
            return null;
        }

        @Override
        public String toString() {
            return "out:bundle";
        }
    };

    /**
     * Same contract, typed to String, with the label out:string.
     */
    public static final Callable<String> stringFormat = new Callable<String>() {
        @Override
        public String call(Invocable invocable, boolean peek, Integer arg2, Integer count2, String format) {
            if (invocable != null) throw new IllegalStateException("!" + this);
            return null;
        }

        @Override
        public String toString() {
            return "out:string";
        }
    };

    /**
     * Same contract with the label out:short-string; RenderUtils.renderShort selects this format.
     */
    public static final Callable<String> shortStringFormat = new Callable<String>() {
        @Override
        public String call(Invocable invocable,boolean peek, Integer arg2, Integer count2, String format) {
            if (invocable != null) throw new IllegalStateException("!" + this);
            return null;
        }

        @Override
        public String toString() {
            return "out:short-string";
        }
    };
}
