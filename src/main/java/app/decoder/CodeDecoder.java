/*
 * Error-corrects codewords read from a BitMatrix over the 64-element MaxiCode Galois field, then
 * hands the data codewords to BitStreamParser. The first 20 codewords form one block; the low four
 * bits of the first corrected codeword then fix the size of the rest, which is corrected as two
 * interleaved halves.
 */
package app.decoder;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

import java.util.Map;

public final class CodeDecoder {

    private final ReedSolomonDecoder corrector;

    public CodeDecoder() {
        this.corrector = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);
    }

    /**
     * Corrects one block in place. Offset 0 uses every codeword; offset 1 takes the even indices
     * and offset 2 the odd ones, so an 84+40 block becomes two 62-symbol words with 20 check
     * symbols each. Only data positions are written back.
     */
    private void correctErrors(byte[] codewordBytes, int start, int dataCodewords, int ecCodewords, int offset) throws ChecksumException {
        int numCodewords = dataCodewords + ecCodewords;
        int step = offset == 0 ? 1 : 2;
        int[] codewordsInts = new int[numCodewords / step];
        for (int i = 0; i < numCodewords; i++) {
            if ((offset == 0) || (i % 2 == offset - 1)) {
                codewordsInts[i / step] = codewordBytes[i + start] & 0xFF;
            }
        }
        try {
            corrector.decode(codewordsInts, ecCodewords / step);
        } catch (ReedSolomonException ignored) {
            // Any Reed-Solomon decoding failure surfaces to callers as a checksum error.
            throw ChecksumException.getChecksumInstance();
        }
        for (int i = 0; i < dataCodewords; i++) {
            if ((offset == 0) || (i % 2 == offset - 1)) {
                codewordBytes[i + start] = (byte) codewordsInts[i / step];
            }
        }
    }

    public DecoderResult decode(BitMatrix bits, Map<DecodeHintType, ?> hints) throws ChecksumException, FormatException {
        byte[] codewords = new CodewordReader(bits).readCodewords();
        // 기본 메시지 블록의 오류를 먼저 정정
        correctErrors(codewords, 0, 10, 10, 0);
        // Layout value: 2 to 4 mean 84 data and 40 check codewords, 5 means 68 and 56; anything
        // else is a format error.
        int matrixLayers = codewords[0] & 0xf;
        int datasetCodewordCount = -1;
        switch (matrixLayers) {
            case 2:
            case 3:
            case 4:
                correctErrors(codewords, 20, 84, 40, 1);
                correctErrors(codewords, 20, 84, 40, 2);
                datasetCodewordCount = 94;
                break;
            case 5:
                correctErrors(codewords, 20, 68, 56, 1);
                correctErrors(codewords, 20, 68, 56, 2);
                datasetCodewordCount = 78;
                break;
            default:
                throw FormatException.getFormatInstance();
        }
        byte[] correctedData = new byte[datasetCodewordCount];
        System.arraycopy(codewords, 0, correctedData, 0, 10);
        // Joins the 10 primary data codewords with the secondary data and skips primary check
        // codewords 10 to 19, so layouts 2 to 4 give 10 + 84 = 94 bytes.
        System.arraycopy(codewords, 20, correctedData, 10, correctedData.length - 10);
        return BitStreamParser.decode(correctedData, matrixLayers);
    }
}
