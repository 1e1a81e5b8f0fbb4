package si.raldetor.pos.android.datastore;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class SettingsMessage extends GeneratedMessageLite<SettingsMessage, SettingsMessage.Builder> implements SettingsMessageOrBuilder {
    public static final int ACCEPTEDTRANSACTIONIDS_FIELD_NUMBER = 35;
    public static final int ADVERTSDISABLED_FIELD_NUMBER = 7;
    public static final int AUTOREBOOTTIME_FIELD_NUMBER = 36;
    public static final int BLUETOOTHPRINTERCHUNKSIZE_FIELD_NUMBER = 29;
    public static final int BLUETOOTHPRINTER_FIELD_NUMBER = 21;
    public static final int CLIENTCONFIGVERSION_FIELD_NUMBER = 20;
    private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();
    public static final int DEFAULTCENTS_FIELD_NUMBER = 9;
    public static final int DISABLEMANUALPAYMENT_FIELD_NUMBER = 32;
    public static final int DISABLEMANUALVOID_FIELD_NUMBER = 33;
    public static final int FINISHTIMEOUT_FIELD_NUMBER = 25;
    public static final int FORCEQRSLIP_FIELD_NUMBER = 24;
    public static final int GRATUITYENABLED_FIELD_NUMBER = 15;
    public static final int GRATUITYOPERATORS_FIELD_NUMBER = 17;
    public static final int GRATUITYOPTIONS_FIELD_NUMBER = 18;
    public static final int GRATUITYTYPE_FIELD_NUMBER = 16;
    public static final int INSTALLATIONID_FIELD_NUMBER = 27;
    public static final int ISCONFIGURED_FIELD_NUMBER = 31;
    public static final int KIOSKMODEENABLED_FIELD_NUMBER = 13;
    public static final int KYCCONFIGURED_FIELD_NUMBER = 34;
    public static final int LANGUAGECODE_FIELD_NUMBER = 1;
    public static final int LASTSELECTEDOPERATOR_FIELD_NUMBER = 19;
    public static final int LASTSERVERCONFIGREFRESH_FIELD_NUMBER = 14;
    public static final int ONLYCARDS_FIELD_NUMBER = 30;
    private static volatile Parser<SettingsMessage> PARSER = null;
    public static final int PIN_FIELD_NUMBER = 5;
    public static final int PRINTERCOMPATIBILITYMODE_FIELD_NUMBER = 23;
    public static final int PRINTERGRAYLEVEL_FIELD_NUMBER = 8;
    public static final int PRINTSLIPLOCATION_FIELD_NUMBER = 22;
    public static final int PRINTTRANSACTIONREPORTTIME_FIELD_NUMBER = 11;
    public static final int PUBLICKEY_FIELD_NUMBER = 6;
    public static final int REMOTECASHREGISTER_FIELD_NUMBER = 12;
    public static final int REQUESTSECRET_FIELD_NUMBER = 4;
    public static final int SOFTPAYID_FIELD_NUMBER = 28;
    public static final int TERMINALID_FIELD_NUMBER = 2;
    public static final int TERMINALSECRET_FIELD_NUMBER = 3;
    public static final int TERMINALTYPE_FIELD_NUMBER = 26;
    public static final int TRANSACTIONIDINPROCESSING_FIELD_NUMBER = 37;
    public static final int TRANSACTIONREPORTCUTTIME_FIELD_NUMBER = 10;
    private boolean advertsDisabled_;
    private int bluetoothPrinterChunkSize_;
    private boolean bluetoothPrinter_;
    private long clientConfigVersion_;
    private long defaultCents_;
    private boolean disableManualPayment_;
    private boolean disableManualVoid_;
    private boolean forceQrSlip_;
    private boolean gratuityEnabled_;
    private long gratuityType_;
    private boolean isConfigured_;
    private boolean kioskModeEnabled_;
    private boolean kycConfigured_;
    private String languageCode_ = "";
    private long lastServerConfigRefresh_;
    private boolean onlyCards_;
    private boolean printerCompatibilityMode_;
    private int printerGrayLevel_;
    private boolean remoteCashRegister_;
    private String terminalId_ = "";
    private String terminalSecret_ = "";
    private String requestSecret_ = "";
    private String pin_ = "";
    private ByteString publicKey_ = ByteString.EMPTY;
    private String transactionReportCutTime_ = "";
    private String printTransactionReportTime_ = "";
    private Internal.ProtobufList<String> gratuityOperators_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<String> gratuityOptions_ = GeneratedMessageLite.emptyProtobufList();
    private String lastSelectedOperator_ = "";
    private Internal.ProtobufList<String> printSlipLocation_ = GeneratedMessageLite.emptyProtobufList();
    private String finishTimeout_ = "";
    private String terminalType_ = "";
    private String installationId_ = "";
    private String renbezaId_ = "";
    private Internal.ProtobufList<String> acceptedTransactionIds_ = GeneratedMessageLite.emptyProtobufList();
    private String autoRebootTime_ = "";
    private String transactionIdInProcessing_ = "";

    private SettingsMessage() {
    }

    public String getLanguageCode() {
        return this.languageCode_;
    }

    public ByteString getLanguageCodeBytes() {
        return ByteString.copyFromUtf8(this.languageCode_);
    }

    private void setLanguageCode(String value) {
        value.getClass();
        this.languageCode_ = value;
    }

    private void clearLanguageCode() {
        this.languageCode_ = getDefaultInstance().getLanguageCode();
    }

    private void setLanguageCodeBytes(ByteString value) {
        value.getClass();
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.languageCode_ = value.toStringUtf8();
    }

    public String getTerminalId() {
        return this.terminalId_;
    }

    public ByteString getTerminalIdBytes() {
        return ByteString.copyFromUtf8(this.terminalId_);
    }

    private void setTerminalId(String value) {
        value.getClass();
        this.terminalId_ = value;
    }

    private void clearTerminalId() {
        this.terminalId_ = getDefaultInstance().getTerminalId();
    }

    private void setTerminalIdBytes(ByteString value) {
        value.getClass();
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.terminalId_ = value.toStringUtf8();
    }

    public String getTerminalSecret() {
        return this.terminalSecret_;
    }

    public ByteString getTerminalSecretBytes() {
        return ByteString.copyFromUtf8(this.terminalSecret_);
    }

    private void setTerminalSecret(String value) {
        value.getClass();
        this.terminalSecret_ = value;
    }

    private void clearTerminalSecret() {
        this.terminalSecret_ = getDefaultInstance().getTerminalSecret();
    }

    private void setTerminalSecretBytes(ByteString value) {
        value.getClass();
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.terminalSecret_ = value.toStringUtf8();
    }

    public String getRequestSecret() {
        return this.requestSecret_;
    }

    public ByteString getRequestSecretBytes() {
        return ByteString.copyFromUtf8(this.requestSecret_);
    }

    private void setRequestSecret(String value) {
        value.getClass();
        this.requestSecret_ = value;
    }

    private void clearRequestSecret() {
        this.requestSecret_ = getDefaultInstance().getRequestSecret();
    }

    private void setRequestSecretBytes(ByteString value) {
        value.getClass();
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.requestSecret_ = value.toStringUtf8();
    }

    public String getPin() {
        return this.pin_;
    }

    public ByteString getPinBytes() {
        return ByteString.copyFromUtf8(this.pin_);
    }

    private void setPin(String value) {
        value.getClass();
        this.pin_ = value;
    }

    private void clearPin() {
        this.pin_ = getDefaultInstance().getPin();
    }

    private void setPinBytes(ByteString value) {
        value.getClass();
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.pin_ = value.toStringUtf8();
    }

    public ByteString getPublicKey() {
        return this.publicKey_;
    }

    private void setPublicKey(ByteString value) {
        value.getClass();
        this.publicKey_ = value;
    }

    private void clearPublicKey() {
        this.publicKey_ = getDefaultInstance().getPublicKey();
    }

    public boolean getAdvertsDisabled() {
        return this.advertsDisabled_;
    }

    private void setAdvertsDisabled(boolean value) {
        this.advertsDisabled_ = value;
    }

    private void clearAdvertsDisabled() {
        this.advertsDisabled_ = false;
    }

    public int getPrinterGrayLevel() {
        return this.printerGrayLevel_;
    }

    private void setPrinterGrayLevel(int value) {
        this.printerGrayLevel_ = value;
    }

    private void clearPrinterGrayLevel() {
        this.printerGrayLevel_ = 0;
    }

    public long getDefaultCents() {
        return this.defaultCents_;
    }

    private void setDefaultCents(long value) {
        this.defaultCents_ = value;
    }

    private void clearDefaultCents() {
        this.defaultCents_ = 0;
    }

    public String getTransactionReportCutTime() {
        return this.transactionReportCutTime_;
    }

    public ByteString getTransactionReportCutTimeBytes() {
        return ByteString.copyFromUtf8(this.transactionReportCutTime_);
    }

    private void setTransactionReportCutTime(String value) {
        value.getClass();
        this.transactionReportCutTime_ = value;
    }

    private void clearTransactionReportCutTime() {
        this.transactionReportCutTime_ = getDefaultInstance().getTransactionReportCutTime();
    }

    private void setTransactionReportCutTimeBytes(ByteString value) {
        value.getClass();
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.transactionReportCutTime_ = value.toStringUtf8();
    }

    public String getPrintTransactionReportTime() {
        return this.printTransactionReportTime_;
    }

    public ByteString getPrintTransactionReportTimeBytes() {
        return ByteString.copyFromUtf8(this.printTransactionReportTime_);
    }

    private void setPrintTransactionReportTime(String value) {
        value.getClass();
        this.printTransactionReportTime_ = value;
    }

    private void clearPrintTransactionReportTime() {
        this.printTransactionReportTime_ = getDefaultInstance().getPrintTransactionReportTime();
    }

    private void setPrintTransactionReportTimeBytes(ByteString value) {
        value.getClass();
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.printTransactionReportTime_ = value.toStringUtf8();
    }

    public boolean getRemoteCashRegister() {
        return this.remoteCashRegister_;
    }

    private void setRemoteCashRegister(boolean value) {
        this.remoteCashRegister_ = value;
    }

    private void clearRemoteCashRegister() {
        this.remoteCashRegister_ = false;
    }

    public boolean getKioskModeEnabled() {
        return this.kioskModeEnabled_;
    }

    private void setKioskModeEnabled(boolean value) {
        this.kioskModeEnabled_ = value;
    }

    private void clearKioskModeEnabled() {
        this.kioskModeEnabled_ = false;
    }

    public long getLastServerConfigRefresh() {
        return this.lastServerConfigRefresh_;
    }

    private void setLastServerConfigRefresh(long value) {
        this.lastServerConfigRefresh_ = value;
    }

    private void clearLastServerConfigRefresh() {
        this.lastServerConfigRefresh_ = 0;
    }

    public boolean getGratuityEnabled() {
        return this.gratuityEnabled_;
    }

    private void setGratuityEnabled(boolean value) {
        this.gratuityEnabled_ = value;
    }

    private void clearGratuityEnabled() {
        this.gratuityEnabled_ = false;
    }

    public long getGratuityType() {
        return this.gratuityType_;
    }

    private void setGratuityType(long value) {
        this.gratuityType_ = value;
    }

    private void clearGratuityType() {
        this.gratuityType_ = 0;
    }

    private void ensureGratuityOperatorsIsMutable() {
        if (!this.gratuityOperators_.isModifiable()) {
            this.gratuityOperators_ = GeneratedMessageLite.mutableCopy(this.gratuityOperators_);
        }
    }

    public List<String> getGratuityOperatorsList() {
        return this.gratuityOperators_;
    }

    public int getGratuityOperatorsCount() {
        return this.gratuityOperators_.size();
    }

    public String getGratuityOperators(int index) {
        return this.gratuityOperators_.get(index);
    }

    public ByteString getGratuityOperatorsBytes(int index) {
        return ByteString.copyFromUtf8(this.gratuityOperators_.get(index));
    }

    private void setGratuityOperators(int index, String value) {
        value.getClass();
        ensureGratuityOperatorsIsMutable();
        this.gratuityOperators_.set(index, value);
    }

    private void addGratuityOperators(String value) {
        value.getClass();
        ensureGratuityOperatorsIsMutable();
        this.gratuityOperators_.add(value);
    }

    private void addAllGratuityOperators(Iterable<String> values) {
        ensureGratuityOperatorsIsMutable();
        AbstractMessageLite.addAll(values, this.gratuityOperators_);
    }

    private void clearGratuityOperators() {
        this.gratuityOperators_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addGratuityOperatorsBytes(ByteString value) {
        value.getClass();
        AbstractMessageLite.checkByteStringIsUtf8(value);
        ensureGratuityOperatorsIsMutable();
        this.gratuityOperators_.add(value.toStringUtf8());
    }

    private void ensureGratuityOptionsIsMutable() {
        if (!this.gratuityOptions_.isModifiable()) {
            this.gratuityOptions_ = GeneratedMessageLite.mutableCopy(this.gratuityOptions_);
        }
    }

    public List<String> getGratuityOptionsList() {
        return this.gratuityOptions_;
    }

    public int getGratuityOptionsCount() {
        return this.gratuityOptions_.size();
    }

    public String getGratuityOptions(int index) {
        return this.gratuityOptions_.get(index);
    }

    public ByteString getGratuityOptionsBytes(int index) {
        return ByteString.copyFromUtf8(this.gratuityOptions_.get(index));
    }

    private void setGratuityOptions(int index, String value) {
        value.getClass();
        ensureGratuityOptionsIsMutable();
        this.gratuityOptions_.set(index, value);
    }

    private void addGratuityOptions(String value) {
        value.getClass();
        ensureGratuityOptionsIsMutable();
        this.gratuityOptions_.add(value);
    }

    private void addAllGratuityOptions(Iterable<String> values) {
        ensureGratuityOptionsIsMutable();
        AbstractMessageLite.addAll(values, this.gratuityOptions_);
    }

    private void clearGratuityOptions() {
        this.gratuityOptions_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addGratuityOptionsBytes(ByteString value) {
        value.getClass();
        AbstractMessageLite.checkByteStringIsUtf8(value);
        ensureGratuityOptionsIsMutable();
        this.gratuityOptions_.add(value.toStringUtf8());
    }

    public String getLastSelectedOperator() {
        return this.lastSelectedOperator_;
    }

    public ByteString getLastSelectedOperatorBytes() {
        return ByteString.copyFromUtf8(this.lastSelectedOperator_);
    }

    private void setLastSelectedOperator(String value) {
        value.getClass();
        this.lastSelectedOperator_ = value;
    }

    private void clearLastSelectedOperator() {
        this.lastSelectedOperator_ = getDefaultInstance().getLastSelectedOperator();
    }

    private void setLastSelectedOperatorBytes(ByteString value) {
        value.getClass();
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.lastSelectedOperator_ = value.toStringUtf8();
    }

    public long getClientConfigVersion() {
        return this.clientConfigVersion_;
    }

    private void setClientConfigVersion(long value) {
        this.clientConfigVersion_ = value;
    }

    private void clearClientConfigVersion() {
        this.clientConfigVersion_ = 0;
    }

    public boolean getBluetoothPrinter() {
        return this.bluetoothPrinter_;
    }

    private void setBluetoothPrinter(boolean value) {
        this.bluetoothPrinter_ = value;
    }

    private void clearBluetoothPrinter() {
        this.bluetoothPrinter_ = false;
    }

    private void ensurePrintSlipLocationIsMutable() {
        if (!this.printSlipLocation_.isModifiable()) {
            this.printSlipLocation_ = GeneratedMessageLite.mutableCopy(this.printSlipLocation_);
        }
    }

    public List<String> getPrintSlipLocationList() {
        return this.printSlipLocation_;
    }

    public int getPrintSlipLocationCount() {
        return this.printSlipLocation_.size();
    }

    public String getPrintSlipLocation(int index) {
        return this.printSlipLocation_.get(index);
    }

    public ByteString getPrintSlipLocationBytes(int index) {
        return ByteString.copyFromUtf8(this.printSlipLocation_.get(index));
    }

    private void setPrintSlipLocation(int index, String value) {
        value.getClass();
        ensurePrintSlipLocationIsMutable();
        this.printSlipLocation_.set(index, value);
    }

    private void addPrintSlipLocation(String value) {
        value.getClass();
        ensurePrintSlipLocationIsMutable();
        this.printSlipLocation_.add(value);
    }

    private void addAllPrintSlipLocation(Iterable<String> values) {
        ensurePrintSlipLocationIsMutable();
        AbstractMessageLite.addAll(values, this.printSlipLocation_);
    }

    private void clearPrintSlipLocation() {
        this.printSlipLocation_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addPrintSlipLocationBytes(ByteString value) {
        value.getClass();
        AbstractMessageLite.checkByteStringIsUtf8(value);
        ensurePrintSlipLocationIsMutable();
        this.printSlipLocation_.add(value.toStringUtf8());
    }

    public boolean getPrinterCompatibilityMode() {
        return this.printerCompatibilityMode_;
    }

    private void setPrinterCompatibilityMode(boolean value) {
        this.printerCompatibilityMode_ = value;
    }

    private void clearPrinterCompatibilityMode() {
        this.printerCompatibilityMode_ = false;
    }

    public boolean getForceQrSlip() {
        return this.forceQrSlip_;
    }

    private void setForceQrSlip(boolean value) {
        this.forceQrSlip_ = value;
    }

    private void clearForceQrSlip() {
        this.forceQrSlip_ = false;
    }

    public String getFinishTimeout() {
        return this.finishTimeout_;
    }

    public ByteString getFinishTimeoutBytes() {
        return ByteString.copyFromUtf8(this.finishTimeout_);
    }

    private void setFinishTimeout(String value) {
        value.getClass();
        this.finishTimeout_ = value;
    }

    private void clearFinishTimeout() {
        this.finishTimeout_ = getDefaultInstance().getFinishTimeout();
    }

    private void setFinishTimeoutBytes(ByteString value) {
        value.getClass();
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.finishTimeout_ = value.toStringUtf8();
    }

    public String getTerminalType() {
        return this.terminalType_;
    }

    public ByteString getTerminalTypeBytes() {
        return ByteString.copyFromUtf8(this.terminalType_);
    }

    private void setTerminalType(String value) {
        value.getClass();
        this.terminalType_ = value;
    }

    private void clearTerminalType() {
        this.terminalType_ = getDefaultInstance().getTerminalType();
    }

    private void setTerminalTypeBytes(ByteString value) {
        value.getClass();
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.terminalType_ = value.toStringUtf8();
    }

    public String getInstallationId() {
        return this.installationId_;
    }

    public ByteString getInstallationIdBytes() {
        return ByteString.copyFromUtf8(this.installationId_);
    }

    private void setInstallationId(String value) {
        value.getClass();
        this.installationId_ = value;
    }

    private void clearInstallationId() {
        this.installationId_ = getDefaultInstance().getInstallationId();
    }

    private void setInstallationIdBytes(ByteString value) {
        value.getClass();
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.installationId_ = value.toStringUtf8();
    }

    public String getRenbezaId() {
        return this.renbezaId_;
    }

    public ByteString getRenbezaIdBytes() {
        return ByteString.copyFromUtf8(this.renbezaId_);
    }

    private void setRenbezaId(String value) {
        value.getClass();
        this.renbezaId_ = value;
    }

    private void clearRenbezaId() {
        this.renbezaId_ = getDefaultInstance().getRenbezaId();
    }

    private void setRenbezaIdBytes(ByteString value) {
        value.getClass();
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.renbezaId_ = value.toStringUtf8();
    }

    public int getBluetoothPrinterChunkSize() {
        return this.bluetoothPrinterChunkSize_;
    }

    private void setBluetoothPrinterChunkSize(int value) {
        this.bluetoothPrinterChunkSize_ = value;
    }

    private void clearBluetoothPrinterChunkSize() {
        this.bluetoothPrinterChunkSize_ = 0;
    }

    public boolean getOnlyCards() {
        return this.onlyCards_;
    }

    private void setOnlyCards(boolean value) {
        this.onlyCards_ = value;
    }

    private void clearOnlyCards() {
        this.onlyCards_ = false;
    }

    public boolean getIsConfigured() {
        return this.isConfigured_;
    }

    private void setIsConfigured(boolean value) {
        this.isConfigured_ = value;
    }

    private void clearIsConfigured() {
        this.isConfigured_ = false;
    }

    public boolean getDisableManualPayment() {
        return this.disableManualPayment_;
    }

    private void setDisableManualPayment(boolean value) {
        this.disableManualPayment_ = value;
    }

    private void clearDisableManualPayment() {
        this.disableManualPayment_ = false;
    }

    public boolean getDisableManualVoid() {
        return this.disableManualVoid_;
    }

    private void setDisableManualVoid(boolean value) {
        this.disableManualVoid_ = value;
    }

    private void clearDisableManualVoid() {
        this.disableManualVoid_ = false;
    }

    public boolean getKycConfigured() {
        return this.kycConfigured_;
    }

    private void setKycConfigured(boolean value) {
        this.kycConfigured_ = value;
    }

    private void clearKycConfigured() {
        this.kycConfigured_ = false;
    }

    private void ensureAcceptedTransactionIdsIsMutable() {
        if (!this.acceptedTransactionIds_.isModifiable()) {
            this.acceptedTransactionIds_ = GeneratedMessageLite.mutableCopy(this.acceptedTransactionIds_);
        }
    }

    public List<String> getAcceptedTransactionIdsList() {
        return this.acceptedTransactionIds_;
    }

    public int getAcceptedTransactionIdsCount() {
        return this.acceptedTransactionIds_.size();
    }

    public String getAcceptedTransactionIds(int index) {
        return this.acceptedTransactionIds_.get(index);
    }

    public ByteString getAcceptedTransactionIdsBytes(int index) {
        return ByteString.copyFromUtf8(this.acceptedTransactionIds_.get(index));
    }

    private void setAcceptedTransactionIds(int index, String value) {
        value.getClass();
        ensureAcceptedTransactionIdsIsMutable();
        this.acceptedTransactionIds_.set(index, value);
    }

    private void addAcceptedTransactionIds(String value) {
        value.getClass();
        ensureAcceptedTransactionIdsIsMutable();
        this.acceptedTransactionIds_.add(value);
    }

    private void addAllAcceptedTransactionIds(Iterable<String> values) {
        ensureAcceptedTransactionIdsIsMutable();
        AbstractMessageLite.addAll(values, this.acceptedTransactionIds_);
    }

    private void clearAcceptedTransactionIds() {
        this.acceptedTransactionIds_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addAcceptedTransactionIdsBytes(ByteString value) {
        value.getClass();
        AbstractMessageLite.checkByteStringIsUtf8(value);
        ensureAcceptedTransactionIdsIsMutable();
        this.acceptedTransactionIds_.add(value.toStringUtf8());
    }

    public String getAutoRebootTime() {
        return this.autoRebootTime_;
    }

    public ByteString getAutoRebootTimeBytes() {
        return ByteString.copyFromUtf8(this.autoRebootTime_);
    }

    private void setAutoRebootTime(String value) {
        value.getClass();
        this.autoRebootTime_ = value;
    }

    private void clearAutoRebootTime() {
        this.autoRebootTime_ = getDefaultInstance().getAutoRebootTime();
    }

    private void setAutoRebootTimeBytes(ByteString value) {
        value.getClass();
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.autoRebootTime_ = value.toStringUtf8();
    }

    public String getTransactionIdInProcessing() {
        return this.transactionIdInProcessing_;
    }

    public ByteString getTransactionIdInProcessingBytes() {
        return ByteString.copyFromUtf8(this.transactionIdInProcessing_);
    }

    private void setTransactionIdInProcessing(String value) {
        value.getClass();
        this.transactionIdInProcessing_ = value;
    }

    private void clearTransactionIdInProcessing() {
        this.transactionIdInProcessing_ = getDefaultInstance().getTransactionIdInProcessing();
    }

    private void setTransactionIdInProcessingBytes(ByteString value) {
        value.getClass();
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.transactionIdInProcessing_ = value.toStringUtf8();
    }

    public static SettingsMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (SettingsMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SettingsMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SettingsMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SettingsMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (SettingsMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SettingsMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SettingsMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SettingsMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (SettingsMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SettingsMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SettingsMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SettingsMessage parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (SettingsMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SettingsMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SettingsMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SettingsMessage parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (SettingsMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SettingsMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SettingsMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SettingsMessage parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (SettingsMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SettingsMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SettingsMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SettingsMessage prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SettingsMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SettingsMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Field names in the order described by the encoded message info
                Object[] objects = {"languageCode_", "terminalId_", "terminalSecret_", "requestSecret_", "pin_", "publicKey_", "advertsDisabled_", "printerGrayLevel_", "defaultCents_", "transactionReportCutTime_", "printTransactionReportTime_", "remoteCashRegister_", "kioskModeEnabled_", "lastServerConfigRefresh_", "gratuityEnabled_", "gratuityType_", "gratuityOperators_", "gratuityOptions_", "lastSelectedOperator_", "clientConfigVersion_", "bluetoothPrinter_", "printSlipLocation_", "printerCompatibilityMode_", "forceQrSlip_", "finishTimeout_", "terminalType_", "installationId_", "renbezaId_", "bluetoothPrinterChunkSize_", "onlyCards_", "isConfigured_", "disableManualPayment_", "disableManualVoid_", "kycConfigured_", "acceptedTransactionIds_", "autoRebootTime_", "transactionIdInProcessing_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0%\0\0\u0001%%\0\u0004\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\n\u0007\u0007\b\u0004\t\u0002\n\u0208\u000b\u0208\f\u0007\r\u0007\u000e\u0002\u000f\u0007\u0010\u0002\u0011\u021a\u0012\u021a\u0013\u0208\u0014\u0002\u0015\u0007\u0016\u021a\u0017\u0007\u0018\u0007\u0019\u0208\u001a\u0208\u001b\u0208\u001c\u0208\u001d\u0004\u001e\u0007\u001f\u0007 \u0007!\u0007\"\u0007#\u021a$\u0208%\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SettingsMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (SettingsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SettingsMessage, SettingsMessage.Builder> implements SettingsMessageOrBuilder {
        private Builder() {
            super(SettingsMessage.defaultInstanceForBuilder());
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public String getLanguageCode() {
            return ((SettingsMessage) this.instance).getLanguageCode();
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public ByteString getLanguageCodeBytes() {
            return ((SettingsMessage) this.instance).getLanguageCodeBytes();
        }

        public Builder setLanguageCode(String value) {
            copyOnWrite();
            SettingsMessage.invokeSetLanguageCode((SettingsMessage) this.instance, value);
            return this;
        }

        public Builder clearLanguageCode() {
            copyOnWrite();
            SettingsMessage.invokeClearLanguageCode((SettingsMessage) this.instance);
            return this;
        }

        public Builder setLanguageCodeBytes(ByteString value) {
            copyOnWrite();
            SettingsMessage.invokeSetLanguageCodeBytes((SettingsMessage) this.instance, value);
            return this;
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public String getTerminalId() {
            return ((SettingsMessage) this.instance).getTerminalId();
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public ByteString getTerminalIdBytes() {
            return ((SettingsMessage) this.instance).getTerminalIdBytes();
        }

        public Builder setTerminalId(String value) {
            copyOnWrite();
            SettingsMessage.invokeSetTerminalId((SettingsMessage) this.instance, value);
            return this;
        }

        public Builder clearTerminalId() {
            copyOnWrite();
            SettingsMessage.invokeClearTerminalId((SettingsMessage) this.instance);
            return this;
        }

        public Builder setTerminalIdBytes(ByteString value) {
            copyOnWrite();
            SettingsMessage.invokeSetTerminalIdBytes((SettingsMessage) this.instance, value);
            return this;
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public String getTerminalSecret() {
            return ((SettingsMessage) this.instance).getTerminalSecret();
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public ByteString getTerminalSecretBytes() {
            return ((SettingsMessage) this.instance).getTerminalSecretBytes();
        }

        public Builder setTerminalSecret(String value) {
            copyOnWrite();
            SettingsMessage.invokeSetTerminalSecret((SettingsMessage) this.instance, value);
            return this;
        }

        public Builder clearTerminalSecret() {
            copyOnWrite();
            SettingsMessage.invokeClearTerminalSecret((SettingsMessage) this.instance);
            return this;
        }

        public Builder setTerminalSecretBytes(ByteString value) {
            copyOnWrite();
            SettingsMessage.invokeSetTerminalSecretBytes((SettingsMessage) this.instance, value);
            return this;
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public String getRequestSecret() {
            return ((SettingsMessage) this.instance).getRequestSecret();
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public ByteString getRequestSecretBytes() {
            return ((SettingsMessage) this.instance).getRequestSecretBytes();
        }

        public Builder setRequestSecret(String value) {
            copyOnWrite();
            SettingsMessage.invokeSetRequestSecret((SettingsMessage) this.instance, value);
            return this;
        }

        public Builder clearRequestSecret() {
            copyOnWrite();
            SettingsMessage.invokeClearRequestSecret((SettingsMessage) this.instance);
            return this;
        }

        public Builder setRequestSecretBytes(ByteString value) {
            copyOnWrite();
            SettingsMessage.invokeSetRequestSecretBytes((SettingsMessage) this.instance, value);
            return this;
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public String getPin() {
            return ((SettingsMessage) this.instance).getPin();
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public ByteString getPinBytes() {
            return ((SettingsMessage) this.instance).getPinBytes();
        }

        public Builder setPin(String value) {
            copyOnWrite();
            SettingsMessage.invokeSetPin((SettingsMessage) this.instance, value);
            return this;
        }

        public Builder clearPin() {
            copyOnWrite();
            SettingsMessage.invokeClearPin((SettingsMessage) this.instance);
            return this;
        }

        public Builder setPinBytes(ByteString value) {
            copyOnWrite();
            SettingsMessage.invokeSetPinBytes((SettingsMessage) this.instance, value);
            return this;
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public ByteString getPublicKey() {
            return ((SettingsMessage) this.instance).getPublicKey();
        }

        public Builder setPublicKey(ByteString value) {
            copyOnWrite();
            SettingsMessage.invokeSetPublicKey((SettingsMessage) this.instance, value);
            return this;
        }

        public Builder clearPublicKey() {
            copyOnWrite();
            SettingsMessage.invokeClearPublicKey((SettingsMessage) this.instance);
            return this;
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public boolean getAdvertsDisabled() {
            return ((SettingsMessage) this.instance).getAdvertsDisabled();
        }

        public Builder setAdvertsDisabled(boolean value) {
            copyOnWrite();
            SettingsMessage.invokeSetAdvertsDisabled((SettingsMessage) this.instance, value);
            return this;
        }

        public Builder clearAdvertsDisabled() {
            copyOnWrite();
            SettingsMessage.invokeClearAdvertsDisabled((SettingsMessage) this.instance);
            return this;
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public int getPrinterGrayLevel() {
            return ((SettingsMessage) this.instance).getPrinterGrayLevel();
        }

        public Builder setPrinterGrayLevel(int value) {
            copyOnWrite();
            SettingsMessage.invokeSetPrinterGrayLevel((SettingsMessage) this.instance, value);
            return this;
        }

        public Builder clearPrinterGrayLevel() {
            copyOnWrite();
            SettingsMessage.invokeClearPrinterGrayLevel((SettingsMessage) this.instance);
            return this;
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public long getDefaultCents() {
            return ((SettingsMessage) this.instance).getDefaultCents();
        }

        public Builder setDefaultCents(long value) {
            copyOnWrite();
            SettingsMessage.invokeSetDefaultCents((SettingsMessage) this.instance, value);
            return this;
        }

        public Builder clearDefaultCents() {
            copyOnWrite();
            SettingsMessage.invokeClearDefaultCents((SettingsMessage) this.instance);
            return this;
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public String getTransactionReportCutTime() {
            return ((SettingsMessage) this.instance).getTransactionReportCutTime();
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public ByteString getTransactionReportCutTimeBytes() {
            return ((SettingsMessage) this.instance).getTransactionReportCutTimeBytes();
        }

        public Builder setTransactionReportCutTime(String value) {
            copyOnWrite();
            SettingsMessage.invokeSetTransactionReportCutTime((SettingsMessage) this.instance, value);
            return this;
        }

        public Builder clearTransactionReportCutTime() {
            copyOnWrite();
            SettingsMessage.invokeClearTransactionReportCutTime((SettingsMessage) this.instance);
            return this;
        }

        public Builder setTransactionReportCutTimeBytes(ByteString value) {
            copyOnWrite();
            SettingsMessage.invokeSetTransactionReportCutTimeBytes((SettingsMessage) this.instance, value);
            return this;
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public String getPrintTransactionReportTime() {
            return ((SettingsMessage) this.instance).getPrintTransactionReportTime();
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public ByteString getPrintTransactionReportTimeBytes() {
            return ((SettingsMessage) this.instance).getPrintTransactionReportTimeBytes();
        }

        public Builder setPrintTransactionReportTime(String value) {
            copyOnWrite();
            SettingsMessage.invokeSetPrintTransactionReportTime((SettingsMessage) this.instance, value);
            return this;
        }

        public Builder clearPrintTransactionReportTime() {
            copyOnWrite();
            SettingsMessage.invokeClearPrintTransactionReportTime((SettingsMessage) this.instance);
            return this;
        }

        public Builder setPrintTransactionReportTimeBytes(ByteString value) {
            copyOnWrite();
            SettingsMessage.invokeSetPrintTransactionReportTimeBytes((SettingsMessage) this.instance, value);
            return this;
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public boolean getRemoteCashRegister() {
            return ((SettingsMessage) this.instance).getRemoteCashRegister();
        }

        public Builder setRemoteCashRegister(boolean value) {
            copyOnWrite();
            SettingsMessage.invokeSetRemoteCashRegister((SettingsMessage) this.instance, value);
            return this;
        }

        public Builder clearRemoteCashRegister() {
            copyOnWrite();
            SettingsMessage.invokeClearRemoteCashRegister((SettingsMessage) this.instance);
            return this;
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public boolean getKioskModeEnabled() {
            return ((SettingsMessage) this.instance).getKioskModeEnabled();
        }

        public Builder setKioskModeEnabled(boolean value) {
            copyOnWrite();
            SettingsMessage.invokeSetKioskModeEnabled((SettingsMessage) this.instance, value);
            return this;
        }

        public Builder clearKioskModeEnabled() {
            copyOnWrite();
            SettingsMessage.invokeClearKioskModeEnabled((SettingsMessage) this.instance);
            return this;
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public long getLastServerConfigRefresh() {
            return ((SettingsMessage) this.instance).getLastServerConfigRefresh();
        }

        public Builder setLastServerConfigRefresh(long value) {
            copyOnWrite();
            SettingsMessage.invokeSetLastServerConfigRefresh((SettingsMessage) this.instance, value);
            return this;
        }

        public Builder clearLastServerConfigRefresh() {
            copyOnWrite();
            SettingsMessage.invokeClearLastServerConfigRefresh((SettingsMessage) this.instance);
            return this;
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public boolean getGratuityEnabled() {
            return ((SettingsMessage) this.instance).getGratuityEnabled();
        }

        public Builder setGratuityEnabled(boolean value) {
            copyOnWrite();
            SettingsMessage.invokeSetGratuityEnabled((SettingsMessage) this.instance, value);
            return this;
        }

        public Builder clearGratuityEnabled() {
            copyOnWrite();
            SettingsMessage.invokeClearGratuityEnabled((SettingsMessage) this.instance);
            return this;
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public long getGratuityType() {
            return ((SettingsMessage) this.instance).getGratuityType();
        }

        public Builder setGratuityType(long value) {
            copyOnWrite();
            SettingsMessage.invokeSetGratuityType((SettingsMessage) this.instance, value);
            return this;
        }

        public Builder clearGratuityType() {
            copyOnWrite();
            SettingsMessage.invokeClearGratuityType((SettingsMessage) this.instance);
            return this;
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public List<String> getGratuityOperatorsList() {
            return Collections.unmodifiableList(((SettingsMessage) this.instance).getGratuityOperatorsList());
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public int getGratuityOperatorsCount() {
            return ((SettingsMessage) this.instance).getGratuityOperatorsCount();
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public String getGratuityOperators(int index) {
            return ((SettingsMessage) this.instance).getGratuityOperators(index);
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public ByteString getGratuityOperatorsBytes(int index) {
            return ((SettingsMessage) this.instance).getGratuityOperatorsBytes(index);
        }

        public Builder setGratuityOperators(int index, String value) {
            copyOnWrite();
            SettingsMessage.invokeSetGratuityOperators((SettingsMessage) this.instance, index, value);
            return this;
        }

        public Builder addGratuityOperators(String value) {
            copyOnWrite();
            SettingsMessage.invokeAddGratuityOperators((SettingsMessage) this.instance, value);
            return this;
        }

        public Builder addAllGratuityOperators(Iterable<String> values) {
            copyOnWrite();
            SettingsMessage.invokeAddAllGratuityOperators((SettingsMessage) this.instance, values);
            return this;
        }

        public Builder clearGratuityOperators() {
            copyOnWrite();
            SettingsMessage.invokeClearGratuityOperators((SettingsMessage) this.instance);
            return this;
        }

        public Builder addGratuityOperatorsBytes(ByteString value) {
            copyOnWrite();
            SettingsMessage.invokeAddGratuityOperatorsBytes((SettingsMessage) this.instance, value);
            return this;
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public List<String> getGratuityOptionsList() {
            return Collections.unmodifiableList(((SettingsMessage) this.instance).getGratuityOptionsList());
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public int getGratuityOptionsCount() {
            return ((SettingsMessage) this.instance).getGratuityOptionsCount();
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public String getGratuityOptions(int index) {
            return ((SettingsMessage) this.instance).getGratuityOptions(index);
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public ByteString getGratuityOptionsBytes(int index) {
            return ((SettingsMessage) this.instance).getGratuityOptionsBytes(index);
        }

        public Builder setGratuityOptions(int index, String value) {
            copyOnWrite();
            SettingsMessage.invokeSetGratuityOptions((SettingsMessage) this.instance, index, value);
            return this;
        }

        public Builder addGratuityOptions(String value) {
            copyOnWrite();
            SettingsMessage.invokeAddGratuityOptions((SettingsMessage) this.instance, value);
            return this;
        }

        public Builder addAllGratuityOptions(Iterable<String> values) {
            copyOnWrite();
            SettingsMessage.invokeAddAllGratuityOptions((SettingsMessage) this.instance, values);
            return this;
        }

        public Builder clearGratuityOptions() {
            copyOnWrite();
            SettingsMessage.invokeClearGratuityOptions((SettingsMessage) this.instance);
            return this;
        }

        public Builder addGratuityOptionsBytes(ByteString value) {
            copyOnWrite();
            SettingsMessage.invokeAddGratuityOptionsBytes((SettingsMessage) this.instance, value);
            return this;
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public String getLastSelectedOperator() {
            return ((SettingsMessage) this.instance).getLastSelectedOperator();
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public ByteString getLastSelectedOperatorBytes() {
            return ((SettingsMessage) this.instance).getLastSelectedOperatorBytes();
        }

        public Builder setLastSelectedOperator(String value) {
            copyOnWrite();
            SettingsMessage.invokeSetLastSelectedOperator((SettingsMessage) this.instance, value);
            return this;
        }

        public Builder clearLastSelectedOperator() {
            copyOnWrite();
            SettingsMessage.invokeClearLastSelectedOperator((SettingsMessage) this.instance);
            return this;
        }

        public Builder setLastSelectedOperatorBytes(ByteString value) {
            copyOnWrite();
            SettingsMessage.invokeSetLastSelectedOperatorBytes((SettingsMessage) this.instance, value);
            return this;
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public long getClientConfigVersion() {
            return ((SettingsMessage) this.instance).getClientConfigVersion();
        }

        public Builder setClientConfigVersion(long value) {
            copyOnWrite();
            SettingsMessage.invokeSetClientConfigVersion((SettingsMessage) this.instance, value);
            return this;
        }

        public Builder clearClientConfigVersion() {
            copyOnWrite();
            SettingsMessage.invokeClearClientConfigVersion((SettingsMessage) this.instance);
            return this;
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public boolean getBluetoothPrinter() {
            return ((SettingsMessage) this.instance).getBluetoothPrinter();
        }

        public Builder setBluetoothPrinter(boolean value) {
            copyOnWrite();
            SettingsMessage.invokeSetBluetoothPrinter((SettingsMessage) this.instance, value);
            return this;
        }

        public Builder clearBluetoothPrinter() {
            copyOnWrite();
            SettingsMessage.invokeClearBluetoothPrinter((SettingsMessage) this.instance);
            return this;
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public List<String> getPrintSlipLocationList() {
            return Collections.unmodifiableList(((SettingsMessage) this.instance).getPrintSlipLocationList());
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public int getPrintSlipLocationCount() {
            return ((SettingsMessage) this.instance).getPrintSlipLocationCount();
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public String getPrintSlipLocation(int index) {
            return ((SettingsMessage) this.instance).getPrintSlipLocation(index);
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public ByteString getPrintSlipLocationBytes(int index) {
            return ((SettingsMessage) this.instance).getPrintSlipLocationBytes(index);
        }

        public Builder setPrintSlipLocation(int index, String value) {
            copyOnWrite();
            SettingsMessage.invokeSetPrintSlipLocation((SettingsMessage) this.instance, index, value);
            return this;
        }

        public Builder addPrintSlipLocation(String value) {
            copyOnWrite();
            SettingsMessage.invokeAddPrintSlipLocation((SettingsMessage) this.instance, value);
            return this;
        }

        public Builder addAllPrintSlipLocation(Iterable<String> values) {
            copyOnWrite();
            SettingsMessage.invokeAddAllPrintSlipLocation((SettingsMessage) this.instance, values);
            return this;
        }

        public Builder clearPrintSlipLocation() {
            copyOnWrite();
            SettingsMessage.invokeClearPrintSlipLocation((SettingsMessage) this.instance);
            return this;
        }

        public Builder addPrintSlipLocationBytes(ByteString value) {
            copyOnWrite();
            SettingsMessage.invokeAddPrintSlipLocationBytes((SettingsMessage) this.instance, value);
            return this;
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public boolean getPrinterCompatibilityMode() {
            return ((SettingsMessage) this.instance).getPrinterCompatibilityMode();
        }

        public Builder setPrinterCompatibilityMode(boolean value) {
            copyOnWrite();
            SettingsMessage.invokeSetPrinterCompatibilityMode((SettingsMessage) this.instance, value);
            return this;
        }

        public Builder clearPrinterCompatibilityMode() {
            copyOnWrite();
            SettingsMessage.invokeClearPrinterCompatibilityMode((SettingsMessage) this.instance);
            return this;
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public boolean getForceQrSlip() {
            return ((SettingsMessage) this.instance).getForceQrSlip();
        }

        public Builder setForceQrSlip(boolean value) {
            copyOnWrite();
            SettingsMessage.invokeSetForceQrSlip((SettingsMessage) this.instance, value);
            return this;
        }

        public Builder clearForceQrSlip() {
            copyOnWrite();
            SettingsMessage.invokeClearForceQrSlip((SettingsMessage) this.instance);
            return this;
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public String getFinishTimeout() {
            return ((SettingsMessage) this.instance).getFinishTimeout();
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public ByteString getFinishTimeoutBytes() {
            return ((SettingsMessage) this.instance).getFinishTimeoutBytes();
        }

        public Builder setFinishTimeout(String value) {
            copyOnWrite();
            SettingsMessage.invokeSetFinishTimeout((SettingsMessage) this.instance, value);
            return this;
        }

        public Builder clearFinishTimeout() {
            copyOnWrite();
            SettingsMessage.invokeClearFinishTimeout((SettingsMessage) this.instance);
            return this;
        }

        public Builder setFinishTimeoutBytes(ByteString value) {
            copyOnWrite();
            SettingsMessage.invokeSetFinishTimeoutBytes((SettingsMessage) this.instance, value);
            return this;
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public String getTerminalType() {
            return ((SettingsMessage) this.instance).getTerminalType();
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public ByteString getTerminalTypeBytes() {
            return ((SettingsMessage) this.instance).getTerminalTypeBytes();
        }

        public Builder setTerminalType(String value) {
            copyOnWrite();
            SettingsMessage.invokeSetTerminalType((SettingsMessage) this.instance, value);
            return this;
        }

        public Builder clearTerminalType() {
            copyOnWrite();
            SettingsMessage.invokeClearTerminalType((SettingsMessage) this.instance);
            return this;
        }

        public Builder setTerminalTypeBytes(ByteString value) {
            copyOnWrite();
            SettingsMessage.invokeSetTerminalTypeBytes((SettingsMessage) this.instance, value);
            return this;
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public String getInstallationId() {
            return ((SettingsMessage) this.instance).getInstallationId();
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public ByteString getInstallationIdBytes() {
            return ((SettingsMessage) this.instance).getInstallationIdBytes();
        }

        public Builder setInstallationId(String value) {
            copyOnWrite();
            SettingsMessage.invokeSetInstallationId((SettingsMessage) this.instance, value);
            return this;
        }

        public Builder clearInstallationId() {
            copyOnWrite();
            SettingsMessage.invokeClearInstallationId((SettingsMessage) this.instance);
            return this;
        }

        public Builder setInstallationIdBytes(ByteString value) {
            copyOnWrite();
            SettingsMessage.invokeSetInstallationIdBytes((SettingsMessage) this.instance, value);
            return this;
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public String getRenbezaId() {
            return ((SettingsMessage) this.instance).getRenbezaId();
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public ByteString getRenbezaIdBytes() {
            return ((SettingsMessage) this.instance).getRenbezaIdBytes();
        }

        public Builder setRenbezaId(String value) {
            copyOnWrite();
            SettingsMessage.invokeSetRenbezaId((SettingsMessage) this.instance, value);
            return this;
        }

        public Builder clearRenbezaId() {
            copyOnWrite();
            SettingsMessage.invokeClearRenbezaId((SettingsMessage) this.instance);
            return this;
        }

        public Builder setRenbezaIdBytes(ByteString value) {
            copyOnWrite();
            SettingsMessage.invokeSetRenbezaIdBytes((SettingsMessage) this.instance, value);
            return this;
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public int getBluetoothPrinterChunkSize() {
            return ((SettingsMessage) this.instance).getBluetoothPrinterChunkSize();
        }

        public Builder setBluetoothPrinterChunkSize(int value) {
            copyOnWrite();
            SettingsMessage.invokeSetBluetoothPrinterChunkSize((SettingsMessage) this.instance, value);
            return this;
        }

        public Builder clearBluetoothPrinterChunkSize() {
            copyOnWrite();
            SettingsMessage.invokeClearBluetoothPrinterChunkSize((SettingsMessage) this.instance);
            return this;
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public boolean getOnlyCards() {
            return ((SettingsMessage) this.instance).getOnlyCards();
        }

        public Builder setOnlyCards(boolean value) {
            copyOnWrite();
            SettingsMessage.invokeSetOnlyCards((SettingsMessage) this.instance, value);
            return this;
        }

        public Builder clearOnlyCards() {
            copyOnWrite();
            SettingsMessage.invokeClearOnlyCards((SettingsMessage) this.instance);
            return this;
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public boolean getIsConfigured() {
            return ((SettingsMessage) this.instance).getIsConfigured();
        }

        public Builder setIsConfigured(boolean value) {
            copyOnWrite();
            SettingsMessage.invokeSetIsConfigured((SettingsMessage) this.instance, value);
            return this;
        }

        public Builder clearIsConfigured() {
            copyOnWrite();
            SettingsMessage.invokeClearIsConfigured((SettingsMessage) this.instance);
            return this;
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public boolean getDisableManualPayment() {
            return ((SettingsMessage) this.instance).getDisableManualPayment();
        }

        public Builder setDisableManualPayment(boolean value) {
            copyOnWrite();
            SettingsMessage.invokeSetDisableManualPayment((SettingsMessage) this.instance, value);
            return this;
        }

        public Builder clearDisableManualPayment() {
            copyOnWrite();
            SettingsMessage.invokeClearDisableManualPayment((SettingsMessage) this.instance);
            return this;
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public boolean getDisableManualVoid() {
            return ((SettingsMessage) this.instance).getDisableManualVoid();
        }

        public Builder setDisableManualVoid(boolean value) {
            copyOnWrite();
            SettingsMessage.invokeSetDisableManualVoid((SettingsMessage) this.instance, value);
            return this;
        }

        public Builder clearDisableManualVoid() {
            copyOnWrite();
            SettingsMessage.invokeClearDisableManualVoid((SettingsMessage) this.instance);
            return this;
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public boolean getKycConfigured() {
            return ((SettingsMessage) this.instance).getKycConfigured();
        }

        public Builder setKycConfigured(boolean value) {
            copyOnWrite();
            SettingsMessage.invokeSetKycConfigured((SettingsMessage) this.instance, value);
            return this;
        }

        public Builder clearKycConfigured() {
            copyOnWrite();
            SettingsMessage.invokeClearKycConfigured((SettingsMessage) this.instance);
            return this;
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public List<String> getAcceptedTransactionIdsList() {
            return Collections.unmodifiableList(((SettingsMessage) this.instance).getAcceptedTransactionIdsList());
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public int getAcceptedTransactionIdsCount() {
            return ((SettingsMessage) this.instance).getAcceptedTransactionIdsCount();
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public String getAcceptedTransactionIds(int index) {
            return ((SettingsMessage) this.instance).getAcceptedTransactionIds(index);
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public ByteString getAcceptedTransactionIdsBytes(int index) {
            return ((SettingsMessage) this.instance).getAcceptedTransactionIdsBytes(index);
        }

        public Builder setAcceptedTransactionIds(int index, String value) {
            copyOnWrite();
            SettingsMessage.invokeSetAcceptedTransactionIds((SettingsMessage) this.instance, index, value);
            return this;
        }

        public Builder addAcceptedTransactionIds(String value) {
            copyOnWrite();
            SettingsMessage.invokeAddAcceptedTransactionIds((SettingsMessage) this.instance, value);
            return this;
        }

        public Builder addAllAcceptedTransactionIds(Iterable<String> values) {
            copyOnWrite();
            SettingsMessage.invokeAddAllAcceptedTransactionIds((SettingsMessage) this.instance, values);
            return this;
        }

        public Builder clearAcceptedTransactionIds() {
            copyOnWrite();
            SettingsMessage.invokeClearAcceptedTransactionIds((SettingsMessage) this.instance);
            return this;
        }

        public Builder addAcceptedTransactionIdsBytes(ByteString value) {
            copyOnWrite();
            SettingsMessage.invokeAddAcceptedTransactionIdsBytes((SettingsMessage) this.instance, value);
            return this;
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public String getAutoRebootTime() {
            return ((SettingsMessage) this.instance).getAutoRebootTime();
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public ByteString getAutoRebootTimeBytes() {
            return ((SettingsMessage) this.instance).getAutoRebootTimeBytes();
        }

        public Builder setAutoRebootTime(String value) {
            copyOnWrite();
            SettingsMessage.invokeSetAutoRebootTime((SettingsMessage) this.instance, value);
            return this;
        }

        public Builder clearAutoRebootTime() {
            copyOnWrite();
            SettingsMessage.invokeClearAutoRebootTime((SettingsMessage) this.instance);
            return this;
        }

        public Builder setAutoRebootTimeBytes(ByteString value) {
            copyOnWrite();
            SettingsMessage.invokeSetAutoRebootTimeBytes((SettingsMessage) this.instance, value);
            return this;
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public String getTransactionIdInProcessing() {
            return ((SettingsMessage) this.instance).getTransactionIdInProcessing();
        }

        @Override // si.raldetor.pos.android.datastore.SettingsMessageOrBuilder
        public ByteString getTransactionIdInProcessingBytes() {
            return ((SettingsMessage) this.instance).getTransactionIdInProcessingBytes();
        }

        public Builder setTransactionIdInProcessing(String value) {
            copyOnWrite();
            SettingsMessage.invokeSetTransactionIdInProcessing((SettingsMessage) this.instance, value);
            return this;
        }

        public Builder clearTransactionIdInProcessing() {
            copyOnWrite();
            SettingsMessage.invokeClearTransactionIdInProcessing((SettingsMessage) this.instance);
            return this;
        }

        public Builder setTransactionIdInProcessingBytes(ByteString value) {
            copyOnWrite();
            SettingsMessage.invokeSetTransactionIdInProcessingBytes((SettingsMessage) this.instance, value);
            return this;
        }
    }

    static void invokeSetLanguageCode(SettingsMessage instance, String value) {
        instance.setLanguageCode(value);
    }

    static void invokeClearLanguageCode(SettingsMessage instance) {
        instance.clearLanguageCode();
    }

    static void invokeSetLanguageCodeBytes(SettingsMessage instance, ByteString value) {
        instance.setLanguageCodeBytes(value);
    }

    static void invokeSetTerminalId(SettingsMessage instance, String value) {
        instance.setTerminalId(value);
    }

    static void invokeClearTerminalId(SettingsMessage instance) {
        instance.clearTerminalId();
    }

    static void invokeSetTerminalIdBytes(SettingsMessage instance, ByteString value) {
        instance.setTerminalIdBytes(value);
    }

    static void invokeSetTerminalSecret(SettingsMessage instance, String value) {
        instance.setTerminalSecret(value);
    }

    static void invokeClearTerminalSecret(SettingsMessage instance) {
        instance.clearTerminalSecret();
    }

    static void invokeSetTerminalSecretBytes(SettingsMessage instance, ByteString value) {
        instance.setTerminalSecretBytes(value);
    }

    static void invokeSetRequestSecret(SettingsMessage instance, String value) {
        instance.setRequestSecret(value);
    }

    static void invokeClearRequestSecret(SettingsMessage instance) {
        instance.clearRequestSecret();
    }

    static void invokeSetRequestSecretBytes(SettingsMessage instance, ByteString value) {
        instance.setRequestSecretBytes(value);
    }

    static void invokeSetPin(SettingsMessage instance, String value) {
        instance.setPin(value);
    }

    static void invokeClearPin(SettingsMessage instance) {
        instance.clearPin();
    }

    static void invokeSetPinBytes(SettingsMessage instance, ByteString value) {
        instance.setPinBytes(value);
    }

    static void invokeSetPublicKey(SettingsMessage instance, ByteString value) {
        instance.setPublicKey(value);
    }

    static void invokeClearPublicKey(SettingsMessage instance) {
        instance.clearPublicKey();
    }

    static void invokeSetAdvertsDisabled(SettingsMessage instance, boolean value) {
        instance.setAdvertsDisabled(value);
    }

    static void invokeClearAdvertsDisabled(SettingsMessage instance) {
        instance.clearAdvertsDisabled();
    }

    static void invokeSetPrinterGrayLevel(SettingsMessage instance, int value) {
        instance.setPrinterGrayLevel(value);
    }

    static void invokeClearPrinterGrayLevel(SettingsMessage instance) {
        instance.clearPrinterGrayLevel();
    }

    static void invokeSetDefaultCents(SettingsMessage instance, long value) {
        instance.setDefaultCents(value);
    }

    static void invokeClearDefaultCents(SettingsMessage instance) {
        instance.clearDefaultCents();
    }

    static void invokeSetTransactionReportCutTime(SettingsMessage instance, String value) {
        instance.setTransactionReportCutTime(value);
    }

    static void invokeClearTransactionReportCutTime(SettingsMessage instance) {
        instance.clearTransactionReportCutTime();
    }

    static void invokeSetTransactionReportCutTimeBytes(SettingsMessage instance, ByteString value) {
        instance.setTransactionReportCutTimeBytes(value);
    }

    static void invokeSetPrintTransactionReportTime(SettingsMessage instance, String value) {
        instance.setPrintTransactionReportTime(value);
    }

    static void invokeClearPrintTransactionReportTime(SettingsMessage instance) {
        instance.clearPrintTransactionReportTime();
    }

    static void invokeSetPrintTransactionReportTimeBytes(SettingsMessage instance, ByteString value) {
        instance.setPrintTransactionReportTimeBytes(value);
    }

    static void invokeSetRemoteCashRegister(SettingsMessage instance, boolean value) {
        instance.setRemoteCashRegister(value);
    }

    static void invokeClearRemoteCashRegister(SettingsMessage instance) {
        instance.clearRemoteCashRegister();
    }

    static void invokeSetKioskModeEnabled(SettingsMessage instance, boolean value) {
        instance.setKioskModeEnabled(value);
    }

    static void invokeClearKioskModeEnabled(SettingsMessage instance) {
        instance.clearKioskModeEnabled();
    }

    static void invokeSetLastServerConfigRefresh(SettingsMessage instance, long value) {
        instance.setLastServerConfigRefresh(value);
    }

    static void invokeClearLastServerConfigRefresh(SettingsMessage instance) {
        instance.clearLastServerConfigRefresh();
    }

    static void invokeSetGratuityEnabled(SettingsMessage instance, boolean value) {
        instance.setGratuityEnabled(value);
    }

    static void invokeClearGratuityEnabled(SettingsMessage instance) {
        instance.clearGratuityEnabled();
    }

    static void invokeSetGratuityType(SettingsMessage instance, long value) {
        instance.setGratuityType(value);
    }

    static void invokeClearGratuityType(SettingsMessage instance) {
        instance.clearGratuityType();
    }

    static void invokeSetGratuityOperators(SettingsMessage instance, int index, String value) {
        instance.setGratuityOperators(index, value);
    }

    static void invokeAddGratuityOperators(SettingsMessage instance, String value) {
        instance.addGratuityOperators(value);
    }

    static void invokeAddAllGratuityOperators(SettingsMessage instance, Iterable values) {
        instance.addAllGratuityOperators(values);
    }

    static void invokeClearGratuityOperators(SettingsMessage instance) {
        instance.clearGratuityOperators();
    }

    static void invokeAddGratuityOperatorsBytes(SettingsMessage instance, ByteString value) {
        instance.addGratuityOperatorsBytes(value);
    }

    static void invokeSetGratuityOptions(SettingsMessage instance, int index, String value) {
        instance.setGratuityOptions(index, value);
    }

    static void invokeAddGratuityOptions(SettingsMessage instance, String value) {
        instance.addGratuityOptions(value);
    }

    static void invokeAddAllGratuityOptions(SettingsMessage instance, Iterable values) {
        instance.addAllGratuityOptions(values);
    }

    static void invokeClearGratuityOptions(SettingsMessage instance) {
        instance.clearGratuityOptions();
    }

    static void invokeAddGratuityOptionsBytes(SettingsMessage instance, ByteString value) {
        instance.addGratuityOptionsBytes(value);
    }

    static void invokeSetLastSelectedOperator(SettingsMessage instance, String value) {
        instance.setLastSelectedOperator(value);
    }

    static void invokeClearLastSelectedOperator(SettingsMessage instance) {
        instance.clearLastSelectedOperator();
    }

    static void invokeSetLastSelectedOperatorBytes(SettingsMessage instance, ByteString value) {
        instance.setLastSelectedOperatorBytes(value);
    }

    static void invokeSetClientConfigVersion(SettingsMessage instance, long value) {
        instance.setClientConfigVersion(value);
    }

    static void invokeClearClientConfigVersion(SettingsMessage instance) {
        instance.clearClientConfigVersion();
    }

    static void invokeSetBluetoothPrinter(SettingsMessage instance, boolean value) {
        instance.setBluetoothPrinter(value);
    }

    static void invokeClearBluetoothPrinter(SettingsMessage instance) {
        instance.clearBluetoothPrinter();
    }

    static void invokeSetPrintSlipLocation(SettingsMessage instance, int index, String value) {
        instance.setPrintSlipLocation(index, value);
    }

    static void invokeAddPrintSlipLocation(SettingsMessage instance, String value) {
        instance.addPrintSlipLocation(value);
    }

    static void invokeAddAllPrintSlipLocation(SettingsMessage instance, Iterable values) {
        instance.addAllPrintSlipLocation(values);
    }

    static void invokeClearPrintSlipLocation(SettingsMessage instance) {
        instance.clearPrintSlipLocation();
    }

    static void invokeAddPrintSlipLocationBytes(SettingsMessage instance, ByteString value) {
        instance.addPrintSlipLocationBytes(value);
    }

    static void invokeSetPrinterCompatibilityMode(SettingsMessage instance, boolean value) {
        instance.setPrinterCompatibilityMode(value);
    }

    static void invokeClearPrinterCompatibilityMode(SettingsMessage instance) {
        instance.clearPrinterCompatibilityMode();
    }

    static void invokeSetForceQrSlip(SettingsMessage instance, boolean value) {
        instance.setForceQrSlip(value);
    }

    static void invokeClearForceQrSlip(SettingsMessage instance) {
        instance.clearForceQrSlip();
    }

    static void invokeSetFinishTimeout(SettingsMessage instance, String value) {
        instance.setFinishTimeout(value);
    }

    static void invokeClearFinishTimeout(SettingsMessage instance) {
        instance.clearFinishTimeout();
    }

    static void invokeSetFinishTimeoutBytes(SettingsMessage instance, ByteString value) {
        instance.setFinishTimeoutBytes(value);
    }

    static void invokeSetTerminalType(SettingsMessage instance, String value) {
        instance.setTerminalType(value);
    }

    static void invokeClearTerminalType(SettingsMessage instance) {
        instance.clearTerminalType();
    }

    static void invokeSetTerminalTypeBytes(SettingsMessage instance, ByteString value) {
        instance.setTerminalTypeBytes(value);
    }

    static void invokeSetInstallationId(SettingsMessage instance, String value) {
        instance.setInstallationId(value);
    }

    static void invokeClearInstallationId(SettingsMessage instance) {
        instance.clearInstallationId();
    }

    static void invokeSetInstallationIdBytes(SettingsMessage instance, ByteString value) {
        instance.setInstallationIdBytes(value);
    }

    static void invokeSetRenbezaId(SettingsMessage instance, String value) {
        instance.setRenbezaId(value);
    }

    static void invokeClearRenbezaId(SettingsMessage instance) {
        instance.clearRenbezaId();
    }

    static void invokeSetRenbezaIdBytes(SettingsMessage instance, ByteString value) {
        instance.setRenbezaIdBytes(value);
    }

    static void invokeSetBluetoothPrinterChunkSize(SettingsMessage instance, int value) {
        instance.setBluetoothPrinterChunkSize(value);
    }

    static void invokeClearBluetoothPrinterChunkSize(SettingsMessage instance) {
        instance.clearBluetoothPrinterChunkSize();
    }

    static void invokeSetOnlyCards(SettingsMessage instance, boolean value) {
        instance.setOnlyCards(value);
    }

    static void invokeClearOnlyCards(SettingsMessage instance) {
        instance.clearOnlyCards();
    }

    static void invokeSetIsConfigured(SettingsMessage instance, boolean value) {
        instance.setIsConfigured(value);
    }

    static void invokeClearIsConfigured(SettingsMessage instance) {
        instance.clearIsConfigured();
    }

    static void invokeSetDisableManualPayment(SettingsMessage instance, boolean value) {
        instance.setDisableManualPayment(value);
    }

    static void invokeClearDisableManualPayment(SettingsMessage instance) {
        instance.clearDisableManualPayment();
    }

    static void invokeSetDisableManualVoid(SettingsMessage instance, boolean value) {
        instance.setDisableManualVoid(value);
    }

    static void invokeClearDisableManualVoid(SettingsMessage instance) {
        instance.clearDisableManualVoid();
    }

    static void invokeSetKycConfigured(SettingsMessage instance, boolean value) {
        instance.setKycConfigured(value);
    }

    static void invokeClearKycConfigured(SettingsMessage instance) {
        instance.clearKycConfigured();
    }

    static void invokeSetAcceptedTransactionIds(SettingsMessage instance, int index, String value) {
        instance.setAcceptedTransactionIds(index, value);
    }

    static void invokeAddAcceptedTransactionIds(SettingsMessage instance, String value) {
        instance.addAcceptedTransactionIds(value);
    }

    static void invokeAddAllAcceptedTransactionIds(SettingsMessage instance, Iterable values) {
        instance.addAllAcceptedTransactionIds(values);
    }

    static void invokeClearAcceptedTransactionIds(SettingsMessage instance) {
        instance.clearAcceptedTransactionIds();
    }

    static void invokeAddAcceptedTransactionIdsBytes(SettingsMessage instance, ByteString value) {
        instance.addAcceptedTransactionIdsBytes(value);
    }

    static void invokeSetAutoRebootTime(SettingsMessage instance, String value) {
        instance.setAutoRebootTime(value);
    }

    static void invokeClearAutoRebootTime(SettingsMessage instance) {
        instance.clearAutoRebootTime();
    }

    static void invokeSetAutoRebootTimeBytes(SettingsMessage instance, ByteString value) {
        instance.setAutoRebootTimeBytes(value);
    }

    static void invokeSetTransactionIdInProcessing(SettingsMessage instance, String value) {
        instance.setTransactionIdInProcessing(value);
    }

    static void invokeClearTransactionIdInProcessing(SettingsMessage instance) {
        instance.clearTransactionIdInProcessing();
    }

    static void invokeSetTransactionIdInProcessingBytes(SettingsMessage instance, ByteString value) {
        instance.setTransactionIdInProcessingBytes(value);
    }

    static SettingsMessage defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
    }
}
