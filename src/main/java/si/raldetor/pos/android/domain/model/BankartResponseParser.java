/*
 * Turns a JSON response string into a BankartCardPaymentResponse. The top-level "result" becomes
 * the result code. The other fields come from the "data" object and its nested "cardData" and
 * "transactionData" objects. Each missing object is replaced by an empty one, so later lookups
 * return null instead of failing. Every absent field becomes null, except the timestamp, which
 * falls back to the current time.
 */
package si.raldetor.pos.android.domain.model;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.Instant;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class BankartResponseParser implements ResponseParser<String, CardPaymentResponse> {
    public CardPaymentResponse parse(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Gson throws if the text is not valid JSON, and getAsJsonObject throws if the root is not
        // an object.
        JsonObject obj = JsonParser.parseString(data).getAsJsonObject();
        // getAsJsonObject returns null for an absent member but throws a ClassCastException when
        // the member exists and is not an object.
        JsonObject dataObj = obj.getAsJsonObject("data");
        if (dataObj == null) {
            dataObj = new JsonObject();
        }
        JsonObject cardData = dataObj.getAsJsonObject("cardData");
        if (cardData == null) {
            cardData = new JsonObject();
        }
        JsonObject transactionData = dataObj.getAsJsonObject("transactionData");
        if (transactionData == null) {
            transactionData = new JsonObject();
        }
        JsonElement jsonElement2 = dataObj.get("uuid");
        String str = null;
        String uuid = jsonElement2 != null ? jsonElement2.getAsString() : null;
        JsonElement jsonElement3 = dataObj.get("createdTime");
        Instant timestamp;
        // createdTime is read as epoch milliseconds. Example: 1500 becomes 1.5 seconds after the
        // epoch, while 0 or an absent value gives Instant.now().
        if (jsonElement3 != null) {
            long createdTime = jsonElement3.getAsLong();
            // a zero value is treated like a missing one
            timestamp = createdTime == 0L ? Instant.now() : Instant.ofEpochMilli(createdTime);
            if (timestamp == null) {
                timestamp = Instant.now();
            }
        } else {
            timestamp = Instant.now();
        }
        JsonElement jsonElement4 = cardData.get("type");
        String type = jsonElement4 != null ? jsonElement4.getAsString() : null;
        JsonElement jsonElement5 = dataObj.get("tid");
        String tid = jsonElement5 != null ? jsonElement5.getAsString() : null;
        JsonElement jsonElement6 = cardData.get("maskedPan");
        String maskedPan = jsonElement6 != null ? jsonElement6.getAsString() : null;
        JsonElement jsonElement7 = cardData.get("aid");
        String aid = jsonElement7 != null ? jsonElement7.getAsString() : null;
        JsonElement jsonElement8 = transactionData.get("authorizationCode");
        // authorizationCode is guarded against an explicit JSON null, which becomes a Java null
        // here.
        String authCode = jsonElement8 != null && !jsonElement8.isJsonNull() ? jsonElement8.getAsString() : null;
        JsonElement jsonElement9 = obj.get("result");
        String resultCode = jsonElement9 != null ? jsonElement9.getAsString() : null;
        JsonElement jsonElement10 = cardData.get("bin");
        String bin = jsonElement10 != null ? jsonElement10.getAsString() : null;
        JsonElement jsonElement11 = cardData.get("captureType");
        if (jsonElement11 != null) {
            str = jsonElement11.getAsString();
        }
        // Argument order follows the response constructor: type feeds cardBrand, tid feeds
        // terminalId and uuid feeds hostTransId.
        return new BankartCardPaymentResponse(uuid, timestamp, type, tid, maskedPan, aid, authCode, resultCode, bin, str);
    }
}
