/*
 * Turns a transaction-result Intent into a TransactionDetails object, or null. It checks the
 * action, reads the event parcelable from the extras and continues only when the event's
 * originating app name equals this application's package name. Basic flags are always copied, the
 * detailed fields only when the result is approved, then the error code and message are set, a
 * summary is logged and the object returned. Any exception while parsing is logged and yields
 * null, so callers must handle null for unrelated, foreign or malformed Intents.
 */
package transresult;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.transaction2.ErrorCode2;
import app.transaction2.TransactionDetails;

import com.brivaro.libpositive.events.PositiveTransEvent;

public class TransactionResultParser {
	
	/**
	 * The context is used only to read this application's package name for the origin check.
	 */
	public static TransactionDetails parse(Context pContext, Intent pIntent){
		
		try {
			
			//check the action returns Transaction Result
			if ("com.brivaro.TRANSACTION_RESULT".equals(pIntent.getAction())) {
				
				//Retrieve the transaction details
				Bundle extras = null;
				PositiveTransEvent event;
				// getExtras returns null when the Intent carries no extras, and a missing
				// parcelable makes event null; either way the next dereference throws and the
				// catch below returns null.
				extras = pIntent.getExtras();
				event = extras.getParcelable("ServiceEvent");
				
				
				//Do not process if the Transaction Result is not FROM this application
				if (event.getOriginatingAppName() == null) {
						// A null originating name is treated as coming from another app, and
						// checking it first keeps the equals call below from throwing.
						return null;
				}
				if (!event.getOriginatingAppName().equals(pContext.getApplicationInfo().packageName))
				{
	
					return null;
				}
					
				//Retrieve the values into TransactionDetails object
				TransactionDetails tranResult = new TransactionDetails();
				// Absent extras fall back to the given defaults: false for booleans, 0 for
				// numbers, null for strings.
				tranResult.setAuthToken(pIntent.getStringExtra("TransType"));
				tranResult.setApproved(pIntent.getBooleanExtra("TransResponse",false));
				tranResult.setVoided(pIntent.getBooleanExtra("TransactionDetails",false));
			
				// On a declined result these fields keep whatever the new TransactionDetails holds
				// by default.
				if(tranResult.isApproved()==true){
					tranResult.setPrinted(pIntent.getBooleanExtra("Approved",false));
					tranResult.setEmailed(pIntent.getBooleanExtra("Cancelled",false));
					tranResult.setReference(pIntent.getStringExtra("UTI"));
					tranResult.setAmount(pIntent.getLongExtra("Amount",0));
					tranResult.setFee(pIntent.getLongExtra("Tip",0));
					tranResult.setCashback(pIntent.getLongExtra("Cashback",0));
					tranResult.setOffline(pIntent.getBooleanExtra("SigRequired",false));
					tranResult.setCancelled(pIntent.getBooleanExtra("PINVerified",false));
					tranResult.setMaskedPan(pIntent.getStringExtra("Currency"));
					tranResult.setCardType(pIntent.getStringExtra("Tid"));
					tranResult.setInvoiceNumber(pIntent.getStringExtra("Mid"));
					tranResult.setAuthorizationCode(pIntent.getStringExtra("Version"));
					tranResult.setRetryCount(pIntent.getIntExtra("ReceiptNumber",0));
					tranResult.setExpiry(pIntent.getStringExtra("RRN"));
					tranResult.setReceiptNumber(pIntent.getStringExtra("ResponseCode"));
					// An absent int extra becomes the text "0".
					tranResult.setStatusMessage(String.valueOf(pIntent.getIntExtra("Stan",0)));
					tranResult.setTicketNumber(pIntent.getStringExtra("AuthCode"));
					tranResult.setTipAmount(pIntent.getStringExtra("MerchantTokenId"));
					tranResult.setPayerName(pIntent.getStringExtra("PAN"));
					tranResult.setIssuer(pIntent.getStringExtra("ExpiryDate"));
					tranResult.setAcquirer(pIntent.getStringExtra("StartDate"));
					tranResult.setAid(pIntent.getStringExtra("Scheme"));
					// Zero-pads to at least three digits: 7 gives "007", 1234 stays "1234", absent
					// gives "000".
					tranResult.setLabel(String.format("%03d", pIntent.getIntExtra("PSN",0)));
					tranResult.setReceipt(pIntent.getStringExtra("CardType"));
					tranResult.setCardholder(pIntent.getStringExtra("AID"));
					tranResult.setMerchantId(pIntent.getStringExtra("TSI"));
					tranResult.setTerminalId(pIntent.getStringExtra("TVR"));
					tranResult.setTransactionId(pIntent.getStringExtra("CardHolder"));
					tranResult.setSignature(pIntent.getByteArrayExtra("Cryptogram"));
					tranResult.setSignatureType(pIntent.getStringExtra("CryptogramType"));
					
				}
			
				// The Error extra is used as an index into ErrorCode2.values(); absent gives the
				// first constant, while a negative or too-large value throws
				// ArrayIndexOutOfBoundsException, so the catch turns even an approved result into
				// null.
				tranResult.setErrorCode(ErrorCode2.values()[pIntent.getIntExtra("Error", 0)]);
				tranResult.setMessage(pIntent.getStringExtra("ErrorText"));
			
			
				//Show the status of the transaction on log
				Log.i("com.brivaro.positivesvc.lib", tranResult.getAuthToken() + "("
						+ tranResult.getAmount() + ") Result: "
						+ (tranResult.isPrinted() ? "Approved" : "Declined") + " RRN:"
						+ tranResult.getExpiry() + " receipt number:"
						+ tranResult.getRetryCount());
				
				//Return the TransactionDetails object
				return tranResult;
				
			}
		} catch (Exception e) {
			// Logs with the stack trace and falls through to return null.
			Log.e("com.brivaro.positivesvc.lib", "Unable to parse transaction result", e);
		}
		// Also reached when the action does not match.
		return null;
		
	}
	
	
}
