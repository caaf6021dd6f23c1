/*
 * Builds and sends a SOAP 1.2 bank-summary request and reports a sale amount and count from the
 * reply. requestBankSummary fills requestBody and calls start(). onResponse runs parseResult to
 * decode the wm37Result text into values["TxMessage"]. parseFields then copies ErrMsg, t1, t2 and
 * t3 from inside the de element into values. getErrorMessage reads those keys to choose between an
 * error text and success. On success t2 and t3 from the shared values map become the amount and
 * count.
 */
package com.mivanor.wisepad.sdk.manager.bank;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.Handler;
import android.util.Xml;

import com.mivanor.sdk.network.HttpRequestTask;
import com.mivanor.wisepad.sdk.MSWisepadController;
import com.mivanor.wisepad.sdk.data.BankSummaryDetailsResponseData;
import com.mivanor.wisepad.sdk.data.PreferenceStore;
import com.mivanor.wisepad.sdk.data.SdkConfig;
import com.mivanor.wisepad.sdk.listeners.MSWisepadControllerResponseListener;
import com.mivanor.wisepad.sdk.util.ErrorMessages;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class BankSummaryRequest extends HttpRequestTask {
	private MSWisepadControllerResponseListener listener=null;
	/**
	 * Cleared by onResponse before each parse stage; holds TxMessage first, then the de marker and
	 * the KEYS fields.
	 */
	public HashMap<String, String> values = new HashMap<String, String>();
	Context context3=null;
	public BankSummaryRequest(Context c,MSWisepadControllerResponseListener lis){
		super(c);
		context3=c;
		listener=lis;
		url=PreferenceStore.getServiceUrl();
	}
	
	/**
	 * Same as the history parser but for wm37Result: returns failure text, or an empty string
	 * after storing the decoded payload under TxMessage.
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
							if ("wm37Result".equalsIgnoreCase(rName)){
								eventType =parser.next();
								String val="";
								if(eventType==XmlPullParser.TEXT){
									val=parser.getText();
								}
								
								StringBuffer buf=new StringBuffer();
								int len=val.length();
								// Only texts of five or more characters are tested for the "false"
								// prefix; the failure text starts after index 5.
								for(int a=0;a<5 && len>=5;a++){
									buf.append(val.charAt(a));
								}
								
								if(buf.toString().equalsIgnoreCase("false")){
									//failure.
									result=val.substring(6);
								}else {
									try {																	
										String message = ErrorMessages.decodePayload(val,context3);
										values.put("TxMessage", message==null?"":message);										
									} catch (Exception e) {
										result = ErrorMessages.getMessage(context3,20003);
									}
								}
								// Only the first result element is read.
								done=true;
							}
						break;
					}	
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
	
	
	/**
	 * Any tag after a de start tag whose name is in KEYS is stored. Names are compared
	 * case-sensitively here, while "de" is matched ignoring case. A repeated key overwrites the
	 * earlier value.
	 */
	public String parseFields(String xmlContent){
		try{
			XmlPullParser parser = Xml.newPullParser();
			String KEYS[]={"ErrMsg","t1","t2","t3"}; 
			try {
				parser.setInput(new StringReader(xmlContent));
				// Seeded with START_TAG only so the loop is entered; the first next() reads the
				// real first event.
				int eventType = XmlPullParser.START_TAG;
				int inDE=0;				
				while (eventType!=XmlPullParser.END_DOCUMENT) {
					eventType = parser.next();
					switch (eventType) {
						case XmlPullParser.START_TAG:
							String rName=parser.getName().trim();
							
							if("de".equalsIgnoreCase(rName)){
								inDE=1;
								values.put("de","");
							}else if(inDE==1){
								String key=parser.getName().toString();
								for(int a=0;a<KEYS.length;a++){
									if(KEYS[a].equals(key)){
										eventType = parser.next();														
										// An empty element (END_TAG right after START_TAG) stores
										// "", so getErrorMessage can tell an empty ErrMsg from a
										// missing one.
										if(eventType==XmlPullParser.TEXT){
											String val=parser.getText();
											values.put(key, val==null?"":val);
										}else if (eventType==XmlPullParser.END_TAG){
											values.put(key,"");
										}										
										break;
									}
								}								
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
			// Returns an empty string whenever it completes; the verdict comes from
			// getErrorMessage.
			return "";
		}catch (Exception e) {
			throw sneakyThrow(e);
		}
	}
	
	/**
	 * count must be non-null; an empty count leaves out t4. amount is inserted as given into t2 of
	 * MT3.
	 */
	public void requestBankSummary(String merchantID,String reqRef,String amount,String count,MSWisepadController.NETWORK_SOURCE requestSource) throws NetworkErrorException {		
		ErrorMessages.setNetworkSource(context3, requestSource);
		SdkConfig.bankRequestRef=reqRef;			
		sendBody=true;
		String MT3="<mt3><t1>"+SdkConfig.merchantId+"</t1>";
		MT3+="<t2>"+amount+"</t2>";
		MT3+="<t3>Cheque</t3>";
		
		if(count.length()>0){
			MT3+="<t4>"+count+"</t4>";
		}
		
		MT3+="</mt3>";			
		StringBuffer buff=new StringBuffer();
		buff.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		buff.append("<soap12:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap12=\"http://www.w3.org/2003/05/soap-envelope\">");
		buff.append("<soap12:Body>");
		buff.append("<wm37 xmlns=\"MSWIPEGATEWAY\">");
		String mt1="&lt;de&gt;&lt;mt1&gt;&lt;t1&gt;"+ErrorMessages.encode(merchantID)+"&lt;/t1&gt;";
		mt1+="&lt;t2&gt;"+ErrorMessages.encode(PreferenceStore.getAppVersion())+"&lt;/t2&gt;";
		mt1+="&lt;t3&gt;"+ErrorMessages.encode(SdkConfig.bankRequestRef)+"&lt;/t3&gt;&lt;/mt1&gt;";			
		// MT3 is encoded as a payload and placed, escaped, inside mt2/t1 of the text carried by
		// p1.
		mt1+="&lt;mt2&gt;&lt;t1&gt;"+ErrorMessages.encodePayload(MT3,context3)+"&lt;/t1&gt;&lt;/mt2&gt;&lt;/de&gt;";			
		buff.append("<p1>"+mt1+"</p1>");
		buff.append("</wm37>");
		buff.append("</soap12:Body>");
		buff.append("</soap12:Envelope>");	
		useContentType=true;
		requestBody=buff.toString();
		start();
	}	

	@Override
	public void onResponse(String responseData, String errorData,String resultData) {
		// A missing TxMessage gives code 20005; any exception while parsing gives code 20034.
		if(errorData.length()==0){
			try{				
				values.clear();
				String result=parseResult(responseData);
				if(result.length()==0){					
					String msg=values.get("TxMessage");
					if(msg==null){					
						result=ErrorMessages.getMessage(context3,20005);
					}else{
						values.clear();
						result=parseFields(msg);						
						if(result.length()==0){
							result=getErrorMessage(null);
						}
					}
				}
				errorData=result;

			}catch(Exception e){
				errorData=ErrorMessages.getMessage(context3,20034);
				e.printStackTrace();
			}
		}
					
		final BankSummaryDetailsResponseData response=new BankSummaryDetailsResponseData();
		if(errorData.length()>0){
			response.setResponseStatus(false);
			response.setResponseFailureReason(errorData);
		}else{
			response.setResponseStatus(true);		
			// Missing t2 or t3 are reported as empty strings rather than null.
			response.setBankSaleAmount(values.get("t2")==null?"":values.get("t2"));			
			response.setBankSaleCount(values.get("t3")==null?"":values.get("t3"));
		}		                  
		// The listener is called on the main looper after SdkConfig.ready and lastUpdate are
		// updated.
		Handler handler=new Handler(context3.getMainLooper());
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
	 * Unlike the history check there is no record count, so a de element with no ErrMsg counts as
	 * success.
	 */
	public String getErrorMessage(StringBuffer mContent){
		if(values.get("de")==null){
			return ErrorMessages.getMessage(context3,20005);
		}
		String msg=values.get("ErrMsg");
		if(msg!=null){
			if(msg.length()==0){
				return ErrorMessages.getMessage(context3,20005);
			}else{
				if(msg.equalsIgnoreCase("record not found")){
					// A case-insensitive "record not found" maps to code 20035; other ErrMsg text
					// is returned as is.
					return ErrorMessages.getMessage(context3,20035);
				}else{
				  return msg;
				}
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
