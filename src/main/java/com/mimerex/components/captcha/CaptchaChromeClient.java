/*
 * Drives the page flow by reading the page HTML that the web view clients and
 * SubmitCaptchaListener print through console.log. Every console message closes the wait dialog,
 * and then the owner's step picks the action. Step 1 checks for an out-of-service notice, step 2
 * reads two hidden form values and posts the filled form, step 3 detects a rejected captcha, and
 * step 4 turns the result table into a text dialog. Any other step puts the serial search UI back,
 * and the outer catch does the same for every parsing error.
 */
package com.mimerex.components.captcha;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.mimerex.components.MessageDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Selector;

final class CaptchaChromeClient extends WebChromeClient
{
	final CaptchaDialog owner;
	
	private CaptchaChromeClient(CaptchaDialog owner)
	{
		this.owner = owner;
	}
	
	/**
	 * The byte argument is ignored; it only selects this package-visible constructor.
	 */
	CaptchaChromeClient(CaptchaDialog owner, byte marker)
	{
		this(owner);
	}
	
	@Override
	public final boolean onConsoleMessage(ConsoleMessage message)
	{
		if(this.owner.progressDialog != null)
		{
			this.owner.progressDialog.dismiss();
		}
		
		// The field is cleared even when no dialog existed, so ShowProgressTask builds a new one
		// next time.
		this.owner.progressDialog = null;
		
		try
		{
			if(this.owner.step == 1)
			{
				Document document = Parser.parse(message.message(), "");
				String notice = Selector.select("strong", document).text();
				if(notice.contains("در حال حاضر این صفحه از سرویس دهی خارج شده") || document.body().text().contains("Please Try Later"))
				{
					this.owner.step = 1;
					this.owner.page.showMessage("خطا در برقراری ارتباط لطفا چند دقیقه دیگر امتحان کنید");
				}
			}
			else if(this.owner.step == 2)
			{
				Document document = Parser.parse(message.message(), "");
				String trackingCode;
				
				// Step 3 is set before the values are read, so a later message is never handled as
				// step 2 again; a duration of zero then moves the step on to -1.
				this.owner.step = 3;
				// The inputs at index 1 and 2 under #advformid give the tracking code and the
				// duration; with fewer than three inputs, get throws and the outer catch handles
				// it.
				trackingCode = ((Element)Selector.select("#advformid > input", document).get(1)).val();
				String durationText = ((Element)Selector.select("#advformid > input", document).get(2)).val();
				int durationValue = Integer.parseInt(durationText);
				
				if(durationValue != 0)
				{
					this.owner.trackingCode = trackingCode;
					this.owner.duration = durationText;
					String postData = "";
					
					try
					{
						// Each field is URL-encoded in UTF-8, and cr and refno are sent empty; if
						// encoding fails, the body stays empty and postUrl still runs.
						postData = "aform=" + URLEncoder.encode("add", "UTF-8") + "&rc=" + URLEncoder.encode(this.owner.trackingCode, "UTF-8") + "&duration=" + URLEncoder.encode(this.owner.duration, "UTF-8") + "&hashtraghami=" + URLEncoder.encode(this.owner.serialNumber, "UTF-8") + "&cptchid=" + URLEncoder.encode(this.owner.captchaId, "UTF-8") + "&capcha=" + URLEncoder.encode(this.owner.captchaText, "UTF-8") + "&submit=" + URLEncoder.encode("submit", "UTF-8") + "&cr=" + URLEncoder.encode("", "UTF-8") + "&refno=" + URLEncoder.encode("", "UTF-8");
					}
					catch(UnsupportedEncodingException e)
					{
						e.printStackTrace();
					}
					
					this.owner.webView.postUrl(this.owner.url, postData.getBytes());
					return true;
				}
				
				this.owner.step = -1;
			}
			else if(this.owner.step == 3)
			{
				// EstelamWebViewClient moves the result page to step 4, so step 3 only sees other
				// pages. The fixed text in #PrintArea marks a wrong captcha, which ends the flow
				// and navigates back.
				if(Selector.select("#PrintArea > div", Parser.parse(message.message(), "")).text().equals("متن درون تصویر اشتباه وارد شده است!"))
				{
					this.owner.step = -1;
					this.owner.page.showMessage("خطای کد کپچا");
					this.owner.page.onBackPressed();
					return true;
				}
			}
			else if(this.owner.step == 4)
			{
				Document document = Parser.parse(message.message(), "");
				
				// More than one header cell marks a result table; otherwise nothing is shown, and
				// the step still becomes -1 below.
				if(Selector.select("thead > tr >th", document).size() > 1)
				{
					this.owner.step = -1;
					ArrayList headers = new ArrayList();
					Iterator headerCells = Selector.select("thead > tr >th", document).iterator();
					
					while(headerCells.hasNext())
					{
						Element cell = (Element)headerCells.next();
						headers.add(cell.text());
					}
					
					int rowCount = Selector.select("tbody > tr", document).size();
					ArrayList rows = new ArrayList();
					
					for(int row = 0; row < rowCount; ++row)
					{
						ArrayList values = new ArrayList();
						Iterator rowCells = Selector.select("td", (Element)Selector.select("tbody > tr", document).get(row)).iterator();
						
						while(rowCells.hasNext())
						{
							Element cell = (Element)rowCells.next();
							values.add(cell.text());
						}
						
						StringBuilder builder = new StringBuilder();
						
						// Column 0 is skipped, so each row becomes header : value lines starting
						// from column 1.
						for(int column = 1; column < headers.size(); ++column)
						{
							// Column 4 is shown with thousands separators
							if(column == 4)
							{
								// A non-numeric or out-of-int-range amount throws here and reaches
								// the outer catch; for 1500000 the format gives 1,500,000.
								Integer.parseInt((String)values.get(column));
								DecimalFormat format = new DecimalFormat("#,###");
								String amountText = (String)values.get(column);
								String formatted = format.format(Integer.parseInt(amountText));
								values.set(column, formatted);
							}
							
							String line = ((String)headers.get(column) + " : " + (String)values.get(column) + "\n");
							builder.append(line);
						}
						
						String summary = builder.toString();
						rows.add(summary);
					}
					
					this.owner.captchaInput.setVisibility(View.GONE);
					this.owner.submitButton.setVisibility(View.GONE);
					this.owner.serialInput.setVisibility(View.VISIBLE);
					this.owner.searchButton.setVisibility(View.VISIBLE);
					this.owner.webView.setVisibility(View.INVISIBLE);
					StringBuffer buffer = new StringBuffer();
					buffer.append("\n\n");
					
					// Rows are numbered from 1 in tbody order.
					for(int index = 0; index < rows.size(); ++index)
					{
						buffer.append(" تخلف " + (index + 1) + " : " + (String)rows.get(index) + "\n");
					}
					
					buffer.append("\n\n");
					
					(new MessageDialog(this.owner.page, buffer.toString(), "", new DismissCallback(this))).show();
				}
				
				this.owner.step = -1;
			}
			else
			{
				this.owner.captchaInput.setVisibility(View.GONE);
				this.owner.submitButton.setVisibility(View.GONE);
				this.owner.serialInput.setVisibility(View.VISIBLE);
				this.owner.searchButton.setVisibility(View.VISIBLE);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			this.owner.captchaInput.setVisibility(View.GONE);
			this.owner.submitButton.setVisibility(View.GONE);
			this.owner.serialInput.setVisibility(View.VISIBLE);
			this.owner.searchButton.setVisibility(View.VISIBLE);
		}
		
		return true;
	}
}
