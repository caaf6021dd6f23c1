/*
 * Builds a SOAP 1.2 bank-history request, sends it, and turns the reply into a list of transaction
 * records for the listener. requestBankHistory fills requestBody and calls start(). onResponse
 * then runs parseResult, which pulls and decodes the wm34Result text into values["TxMessage"].
 * parseTransactions walks that decoded XML and appends one <data> element per record to resultXml.
 * getErrorMessage then reads values, recordCount and resultXml to choose between an error text and
 * success. values, recordCount and resultXml are fields shared across these calls, so the steps
 * must run in this order.
 */
package com.mivanor.wisepad.sdk.manager.bank;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.Handler;
import android.util.Xml;

import com.mivanor.sdk.network.HttpRequestTask;
import com.mivanor.wisepad.sdk.MSWisepadController;
import com.mivanor.wisepad.sdk.data.BankHistoryDetailsResponseData;
import com.mivanor.wisepad.sdk.data.PreferenceStore;
import com.mivanor.wisepad.sdk.data.SdkConfig;
import com.mivanor.wisepad.sdk.listeners.MSWisepadControllerResponseListener;
import com.mivanor.wisepad.sdk.util.ErrorMessages;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class BankHistoryRequest extends HttpRequestTask {	
	/**
	 * Shared between the parse methods and getErrorMessage; onResponse clears it before each parse
	 * step so keys from one stage do not leak into the next.
	 */
	public HashMap<String, String> values = new HashMap<String, String>();
	private MSWisepadControllerResponseListener listener=null;
	/**
	 * Incremented once per closed mt1 record; getErrorMessage treats zero as no records found.
	 */
	int recordCount=0;
	/**
	 * Accumulates <data>…</data> elements; getErrorMessage wraps it in <de> and onResponse wraps
	 * that in <ResultElement>.
	 */
	String resultXml="";
	Context context2=null;
	public BankHistoryRequest(Context c,MSWisepadControllerResponseListener lis){
		super(c);
		context2=c;
		listener=lis;
		url=PreferenceStore.getServiceUrl();
	}
	
	
	/**
	 * Returns a failure text, or an empty string when the payload was decoded into
	 * values["TxMessage"] or no wm34Result element was found.
	 */
	public String parseResult(String xmlContent){
		try{
		
			XmlPullParser parser = Xml.newPullParser();
			String result="";
			try {
				parser.setInput(new StringReader(xmlContent));
				int eventType = parser.getEventType();
				boolean done = false;
				while (!done) {				
					switch (eventType) {
						case XmlPullParser.START_TAG:
							String rName=parser.getName().trim();				
							if ("wm34Result".equalsIgnoreCase(rName)){
								eventType =parser.next();
								String val="";
								if(eventType==XmlPullParser.TEXT){
									val=parser.getText();
								}
								
								StringBuffer buf=new StringBuffer();
								int len=val.length();
								// Copies the first five characters only when the text has at least
								// five. For "false|Bad ref" the prefix is "false" and substring(6)
								// gives "Bad ref", skipping the separator at index 5.
								for(int a=0;a<5 && len>=5;a++){
									buf.append(val.charAt(a));
								}
								
								if(buf.toString().equalsIgnoreCase("false")){
									//failure.
									result=val.substring(6);
								}else {
									// A decode failure becomes a non-empty result, so onResponse
									// reports it as an error instead of parsing transactions.
									try {																	
										String message = ErrorMessages.decodePayload(val,context2);
										values.put("TxMessage", message==null?"":message);										
									} catch (Exception e) {
										result = ErrorMessages.getMessage(context2,20003);
									}
								}
								// Only the first result element is read.
								done=true;
							}
						break;
					}	
					// END_DOCUMENT is checked before next() so the parser is not advanced past the
					// end of input.
					if(eventType==XmlPullParser.END_DOCUMENT){
						done=true;
					}else{
						eventType = parser.next();
					}
				}				
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
			return result;
		}catch(Exception e){
			throw sneakyThrow(e);
		}
	}
 
	
	
	public String parseTransactions(String xmlContent){
		try{
			resultXml="";
			XmlPullParser parser = Xml.newPullParser();
			resultXml="";
			// currTRX indexes the next expected tag. A child tag counts only if it matches
			// TRX[currTRX], so repeating the comparison in the loop below never looks ahead.
			String TRX[]={"t1","t2","t3","t4","t5","t6","t7"};
			int currTRX=0;
			
			try {
				parser.setInput(new StringReader(xmlContent));
				int eventType = XmlPullParser.START_TAG;
				boolean done = false;
				int inData=0;
				int inDE=0;
				String data="";
				while (eventType!=XmlPullParser.END_DOCUMENT) {
					eventType = parser.next();
					switch (eventType) {
						case XmlPullParser.START_TAG:
							String rName=parser.getName().trim();
							 if("de".equalsIgnoreCase(rName)){
								inDE=1;
								// The empty "de" entry marks that a de element was present, which
								// getErrorMessage checks first.
								values.put("de","");
							}else if("ErrMsg".equalsIgnoreCase(rName)){
								// Setting done stops field collection and record closing, so
								// records after an ErrMsg are not added to resultXml.
								done=true;
								String key=parser.getName().toString();
								eventType = parser.next();
								if(eventType==XmlPullParser.TEXT){
									String val=parser.getText();
									values.put(key, val==null?"":val);
								}else if (eventType==XmlPullParser.END_TAG){
									values.put(key,"");
								}
							}else if( "mt1".equalsIgnoreCase(rName)){
								// Start of each bank record set.
								inData=1;
								data="";
							}else if(inDE==1 && inData==1 && !done){
								String key=parser.getName().toString();
								// Fields are taken in the fixed t1..t7 order; t6 is not copied.
								for(int a=0;a<TRX.length && currTRX<TRX.length;a++){
									if(TRX[currTRX].equals(key)){
										eventType = parser.next();										
										String val="";
										if(eventType==XmlPullParser.TEXT){
											val=parser.getText();																					
										}
										// Index maps to output tag: 0 (t1) TrxDate, 1 TrxAmount, 2
										// TrxType, 3 MerchantInvoice, 4 VoucherNo, 6 (t7)
										// ChequeNo; index 5 only advances.
										if(currTRX==0){
											data+="<TrxDate>"+val+"</TrxDate>";
										}else if(currTRX==1){
											data+="<TrxAmount>"+val+"</TrxAmount>";
										}else if(currTRX==2){
											data+="<TrxType>"+val+"</TrxType>";
										}else if(currTRX==3){
											data+="<MerchantInvoice>"+val+"</MerchantInvoice>";
										}else if(currTRX==4){
											data+="<VoucherNo>"+val+"</VoucherNo>";
										}else if(currTRX==6){
											data+="<ChequeNo>"+val+"</ChequeNo>";
										}
										currTRX++;
										break;
									}
								}
							}
						break;
						case XmlPullParser.END_TAG:
							rName=parser.getName().trim();
							// Closing mt1 ends a record. currTRX is reset so the next record
							// starts matching at t1 again.
							if(!done && "mt1".equalsIgnoreCase(rName) && inData==1){
								inData=0;
								recordCount++;
								resultXml+="<data>"+ data +"</data>";
								data="";
								currTRX=0;
								inData=0;
							}						
							break;
					}					
				}				
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
			// Returns an empty string whenever it completes, so onResponse always falls through to
			// getErrorMessage for the verdict.
			return "";
		}catch (Exception e) {
			throw sneakyThrow(e);
		}
	}
	
	/**
	 * count must be non-null because its length is read; an empty count omits t5. MT3 takes t1
	 * from SdkConfig.merchantId, while merchantID goes into the outer mt1.
	 */
	public void requestBankHistory(String merchantID,String reqRef,String count,MSWisepadController.NETWORK_SOURCE requestSource) throws NetworkErrorException {		
		ErrorMessages.setNetworkSource(context2, requestSource);
		// Stored globally and read back a few lines below for mt1's t3.
		SdkConfig.bankRequestRef=reqRef;			
		sendBody=true;
		String MT3="<mt3><t1>"+SdkConfig.merchantId+"</t1>";
		MT3+="<t2></t2>";
		MT3+="<t3></t3>";
		MT3+="<t4>Cheque</t4>";
		
		if(count.length()>0){
			MT3+="<t5>"+count+"</t5>";
		}
		
		MT3+="</mt3>";			
		StringBuffer buff=new StringBuffer();
		buff.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		buff.append("<soap12:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap12=\"http://www.w3.org/2003/05/soap-envelope\">");
		buff.append("<soap12:Body>");
		buff.append("<wm34 xmlns=\"MSWIPEGATEWAY\">");
		// The inner request is escaped with &lt; and &gt; because it travels as text inside p1,
		// not as child elements.
		String mt1="&lt;de&gt;&lt;mt1&gt;&lt;t1&gt;"+ErrorMessages.encode(merchantID)+"&lt;/t1&gt;";
		mt1+="&lt;t2&gt;"+ErrorMessages.encode(PreferenceStore.getAppVersion())+"&lt;/t2&gt;";
		mt1+="&lt;t3&gt;"+ErrorMessages.encode(SdkConfig.bankRequestRef)+"&lt;/t3&gt;&lt;/mt1&gt;";			
		mt1+="&lt;mt2&gt;&lt;t1&gt;"+ErrorMessages.encodePayload(MT3,context2)+"&lt;/t1&gt;&lt;/mt2&gt;&lt;/de&gt;";			
		buff.append("<p1>"+mt1+"</p1>");
		buff.append("</wm34>");
		buff.append("</soap12:Body>");
		buff.append("</soap12:Envelope>");	
		// The body and flags are set before start() so the request is sent with them.
		useContentType=true;
		requestBody=buff.toString();
		start();
	}	
	
	
	@Override
	public void onResponse(String responseData, String errorData,String resultData) {
            String errString="";
		// Parsing runs only when the transport reported no error. Any non-empty result then
		// replaces errorData and decides failure.
		if(errorData.length()==0){
			try{
                values.clear();
                String result=parseResult(responseData);
                if(result.length()==0){					
					String msg=values.get("TxMessage");
					if(msg==null){					
						result=ErrorMessages.getMessage(context2,20033);
					}else{
						values.clear();
						result=parseTransactions(msg);						
						if(result.length()==0){
							result=getErrorMessage(null);
							result.length();
						}
					}
				}
                errorData=result;

			}catch(Exception e){
				// Any exception while parsing becomes the message for code 20033.
				errorData=ErrorMessages.getMessage(context2,20033);
				e.printStackTrace();
			}
		}
		
		final BankHistoryDetailsResponseData response=new BankHistoryDetailsResponseData();
		if(errorData.length()>0){
			response.setResponseStatus(false);
			response.setResponseFailureReason(errorData);
		}else{
			response.setResponseStatus(true);
			// By this point getErrorMessage has wrapped resultXml, giving
			// <ResultElement><de><data>…</data></de></ResultElement>.
			errString = "<ResultElement>"+resultXml+"</ResultElement>";
			response.setBankHistoryResultData(errString);
		}		                  
		// The listener runs on the context's main looper, after SdkConfig.ready and lastUpdate are
		// updated there.
		Handler handler=new Handler(context2.getMainLooper());
		handler.post(new Runnable(){
			@Override
			public void run() {
				SdkConfig.ready=false;
				SdkConfig.lastUpdate=System.currentTimeMillis();
				listener.onReponseData(response);
			}			
		});	
	}

	/**
	 * An empty return means success. In that case resultXml is wrapped in <de> as a side effect,
	 * which onResponse relies on.
	 */
	public String getErrorMessage(StringBuffer mContent){
		if(values.get("de")==null){
			return ErrorMessages.getMessage(context2,20005);
		}
		String msg=values.get("ErrMsg");
		if(msg!=null){
			if(msg.length()==0){
				return ErrorMessages.getMessage(context2,20005);
			}else{
				// The match is case-insensitive, so "Record Not Found" also maps to code 20033;
				// any other ErrMsg text is returned unchanged.
				if(msg.equalsIgnoreCase("record not found")){
					return ErrorMessages.getMessage(context2,20033);
				}else{
				  return msg;
				}
			}
		}else{
			// No records found in the response.
			if(recordCount==0){
				return ErrorMessages.getMessage(context2,20033);
			}else{
				String msg1="<de>"+resultXml+"</de>";
				resultXml=msg1;
			}
		}
		return "";
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
}
