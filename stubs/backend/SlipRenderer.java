// Part of the merchant backend stand-in (BackendStandIn.java beside this file): renders what the backend
// sends as pictures or text, from the stand-in's data: payment slips (text, or a PNG as wide as a 58 mm
// receipt printer), the transaction report, QR codes (payment links, KYC) and logotypes.
package backend;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

final class SlipRenderer {
    private static final int WIDTH = 384;
    private static final int LINE = 20;
    private static final int COLUMNS = 32;

    private static final Map<String, Map<String, String>> LABELS = Map.of(
            "sl", Map.ofEntries(
                    Map.entry("CHARGE", "PRODAJA"), Map.entry("REFUND", "VRACILO"), Map.entry("VOID", "STORNO"),
                    Map.entry("CANCEL", "PREKLIC"), Map.entry("SUCCESS", "USPESNO"), Map.entry("FAILURE", "NEUSPESNO"),
                    Map.entry("OPEN", "V TEKU"), Map.entry("copy", "*** KOPIJA ***"), Map.entry("terminal", "Terminal"),
                    Map.entry("method", "Nacin"), Map.entry("amount", "Znesek"), Map.entry("tip", "Napitnina"),
                    Map.entry("operator", "Blagajnik"), Map.entry("id", "ID"), Map.entry("report", "DNEVNO POROCILO"),
                    Map.entry("period", "Obdobje"), Map.entry("count", "st."), Map.entry("total", "SKUPAJ"),
                    Map.entry("none", "Ni transakcij"), Map.entry("reference", "Ref.")),
            "en", Map.ofEntries(
                    Map.entry("CHARGE", "SALE"), Map.entry("REFUND", "REFUND"), Map.entry("VOID", "VOID"),
                    Map.entry("CANCEL", "CANCEL"), Map.entry("SUCCESS", "APPROVED"), Map.entry("FAILURE", "DECLINED"),
                    Map.entry("OPEN", "IN PROGRESS"), Map.entry("copy", "*** COPY ***"), Map.entry("terminal", "Terminal"),
                    Map.entry("method", "Method"), Map.entry("amount", "Amount"), Map.entry("tip", "Tip"),
                    Map.entry("operator", "Operator"), Map.entry("id", "ID"), Map.entry("report", "DAILY REPORT"),
                    Map.entry("period", "Period"), Map.entry("count", "no."), Map.entry("total", "TOTAL"),
                    Map.entry("none", "No transactions"), Map.entry("reference", "Ref.")));

    private SlipRenderer() {
    }

    private static String label(String language, String key) {
        return LABELS.getOrDefault(language, LABELS.get("en")).get(key);
    }

    private static String pair(String left, String right) {
        int gap = Math.max(1, COLUMNS - left.length() - right.length());
        return left + " ".repeat(gap) + right;
    }

    private static String center(String text) {
        return " ".repeat(Math.max(0, (COLUMNS - text.length()) / 2)) + text;
    }

    static List<String> slipLines(BackendStandIn backend, JsonObject payment, JsonObject method, String language, boolean duplicate) {
        List<String> lines = new ArrayList<>();
        lines.add(center(backend.merchantName()));
        lines.add(pair(label(language, "terminal"), payment.get("terminalId").getAsString()));
        OffsetDateTime time = OffsetDateTime.parse(payment.get("transactionTime").getAsString()).atZoneSameInstant(backend.zone()).toOffsetDateTime();
        lines.add(time.format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss")));
        lines.add("-".repeat(COLUMNS));
        lines.add(center(label(language, payment.get("transactionType").getAsString())));
        if (method != null) {
            lines.add(pair(label(language, "method"), method.get("name").getAsString()));
        }
        lines.add(pair(label(language, "amount"), payment.get("amount").getAsString() + " " + payment.get("currency").getAsString()));
        if (payment.has("gratuity") && !payment.get("gratuity").isJsonNull()) {
            lines.add(pair(label(language, "tip"), payment.get("gratuity").getAsString() + " " + payment.get("currency").getAsString()));
        }
        if (payment.has("operator") && !payment.get("operator").isJsonNull()) {
            lines.add(pair(label(language, "operator"), payment.get("operator").getAsString()));
        }
        String state = payment.get("state").getAsString();
        String result = state.equals("SUCCESS") || state.equals("FAILURE") ? label(language, state) : label(language, "OPEN");
        if (state.equals("FAILURE") && payment.has("failureReason") && !payment.get("failureReason").isJsonNull()) {
            result = result + " (" + payment.get("failureReason").getAsString() + ")";
        }
        lines.add(center(result));
        lines.add(label(language, "id") + " " + payment.get("transactionId").getAsString());
        if (payment.has("referencedTransactionId") && !payment.get("referencedTransactionId").isJsonNull()) {
            lines.add(label(language, "reference") + " " + payment.get("referencedTransactionId").getAsString());
        }
        if (duplicate) {
            lines.add(center(label(language, "copy")));
        }
        lines.add("-".repeat(COLUMNS));
        lines.add(center(backend.footer(language)));
        return lines;
    }

    static List<String> reportLines(BackendStandIn backend, String terminalId, LocalDate from, LocalDate to, List<JsonObject> payments, Map<String, JsonObject> methods, String language) {
        List<String> lines = new ArrayList<>();
        lines.add(center(label(language, "report")));
        lines.add(center(backend.merchantName()));
        lines.add(pair(label(language, "terminal"), terminalId));
        DateTimeFormatter day = DateTimeFormatter.ofPattern("dd.MM.yyyy");
        lines.add(pair(label(language, "period"), from.equals(to) ? from.format(day) : from.format(day) + "-" + to.format(day)));
        lines.add("-".repeat(COLUMNS));
        if (payments.isEmpty()) {
            lines.add(center(label(language, "none")));
        }
        // type -> method -> currency -> (count, sum); charges count up, refunds and voids down
        Map<String, Map<String, Map<String, BigDecimal[]>>> sums = new TreeMap<>();
        Map<String, BigDecimal> totals = new TreeMap<>();
        for (JsonObject payment : payments) {
            String type = payment.get("transactionType").getAsString();
            JsonObject method = methods.get(payment.get("paymentMethodId").getAsString());
            String currency = payment.get("currency").getAsString();
            BigDecimal amount = new BigDecimal(payment.get("amount").getAsString());
            BigDecimal[] sum = sums.computeIfAbsent(type, t -> new TreeMap<>()).computeIfAbsent(method.get("name").getAsString(), n -> new TreeMap<>())
                    .computeIfAbsent(currency, c -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
            sum[0] = sum[0].add(BigDecimal.ONE);
            sum[1] = sum[1].add(amount);
            totals.merge(currency, type.equals("CHARGE") ? amount : amount.negate(), BigDecimal::add);
        }
        for (Map.Entry<String, Map<String, Map<String, BigDecimal[]>>> type : sums.entrySet()) {
            lines.add(label(language, type.getKey()));
            for (Map.Entry<String, Map<String, BigDecimal[]>> method : type.getValue().entrySet()) {
                for (Map.Entry<String, BigDecimal[]> currency : method.getValue().entrySet()) {
                    lines.add(pair(" " + method.getKey() + " (" + label(language, "count") + " " + currency.getValue()[0] + ")",
                            currency.getValue()[1].setScale(2).toPlainString() + " " + currency.getKey()));
                }
            }
        }
        lines.add("-".repeat(COLUMNS));
        for (Map.Entry<String, BigDecimal> total : totals.entrySet()) {
            lines.add(pair(label(language, "total"), total.getValue().setScale(2).toPlainString() + " " + total.getKey()));
        }
        return lines;
    }

    /** The lines drawn black on white in a monospaced font, one printer line each (longer ones wrapped). */
    static byte[] image(List<String> text) {
        List<String> lines = new ArrayList<>();
        for (String line : text) {
            for (int start = 0; start < Math.max(1, line.length()); start += COLUMNS) {
                lines.add(line.substring(start, Math.min(line.length(), start + COLUMNS)));
            }
        }
        BufferedImage image = new BufferedImage(WIDTH, LINE * (lines.size() + 1), BufferedImage.TYPE_BYTE_BINARY);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 18));
        for (int i = 0; i < lines.size(); i++) {
            g.drawString(lines.get(i), 4, LINE * (i + 1));
        }
        g.dispose();
        return png(image);
    }

    static byte[] qrCode(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            return png(image);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 96 x 96 tile with the name's first letter. */
    static byte[] logotype(String name) {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x1F5F8B ^ (name.hashCode() & 0x3F3F3F)));
        g.fillRect(0, 0, 96, 96);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 56));
        g.drawString(name.substring(0, 1).toUpperCase(), 28, 68);
        g.dispose();
        return png(image);
    }

    private static byte[] png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
