/*
 * Read-only accessors of a protobuf-lite settings message, following the protobuf convention of an
 * interface shared by a message and its builder. Each scalar field has one getter. Each string
 * field also has a Bytes getter returning the raw ByteString. Each repeated string field has an
 * indexed getter, an indexed Bytes getter, a Count getter and a List getter.
 */
package si.raldetor.pos.android.datastore;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface SettingsMessageOrBuilder extends MessageLiteOrBuilder {
    /**
     * Indexed getters of repeated fields take a position from 0 up to the matching Count minus
     * one, and the List getter returns the whole sequence in that same order.
     */
    String getAcceptedTransactionIds(int i);

    ByteString getAcceptedTransactionIdsBytes(int i);

    int getAcceptedTransactionIdsCount();

    List<String> getAcceptedTransactionIdsList();

    boolean getAdvertsDisabled();

    String getAutoRebootTime();

    ByteString getAutoRebootTimeBytes();

    boolean getBluetoothPrinter();

    int getBluetoothPrinterChunkSize();

    long getClientConfigVersion();

    long getDefaultCents();

    /**
     * Returns the type's default instance, in which every field holds its protobuf default value,
     * such as zero, false or empty text.
     */
    MessageLite getDefaultInstanceForType();

    boolean getDisableManualPayment();

    boolean getDisableManualVoid();

    String getFinishTimeout();

    ByteString getFinishTimeoutBytes();

    boolean getForceQrSlip();

    boolean getGratuityEnabled();

    String getGratuityOperators(int i);

    ByteString getGratuityOperatorsBytes(int i);

    int getGratuityOperatorsCount();

    List<String> getGratuityOperatorsList();

    String getGratuityOptions(int i);

    ByteString getGratuityOptionsBytes(int i);

    int getGratuityOptionsCount();

    List<String> getGratuityOptionsList();

    long getGratuityType();

    String getInstallationId();

    ByteString getInstallationIdBytes();

    boolean getIsConfigured();

    boolean getKioskModeEnabled();

    boolean getKycConfigured();

    String getLanguageCode();

    ByteString getLanguageCodeBytes();

    String getLastSelectedOperator();

    ByteString getLastSelectedOperatorBytes();

    long getLastServerConfigRefresh();

    boolean getOnlyCards();

    String getPin();

    ByteString getPinBytes();

    String getPrintSlipLocation(int i);

    ByteString getPrintSlipLocationBytes(int i);

    int getPrintSlipLocationCount();

    List<String> getPrintSlipLocationList();

    String getPrintTransactionReportTime();

    ByteString getPrintTransactionReportTimeBytes();

    boolean getPrinterCompatibilityMode();

    int getPrinterGrayLevel();

    /**
     * The public key is held as raw bytes rather than text, so unlike the string fields it has no
     * separate Bytes accessor.
     */
    ByteString getPublicKey();

    boolean getRemoteCashRegister();

    String getRequestSecret();

    ByteString getRequestSecretBytes();

    String getRenbezaId();

    ByteString getRenbezaIdBytes();

    String getTerminalId();

    ByteString getTerminalIdBytes();

    String getTerminalSecret();

    ByteString getTerminalSecretBytes();

    String getTerminalType();

    ByteString getTerminalTypeBytes();

    String getTransactionIdInProcessing();

    ByteString getTransactionIdInProcessingBytes();

    String getTransactionReportCutTime();

    ByteString getTransactionReportCutTimeBytes();

    /**
     * Part of the MessageLiteOrBuilder contract, reporting whether every required field of the
     * message is set.
     */
    boolean isInitialized();
}
