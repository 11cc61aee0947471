package gogo3.user.alipay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * AliPay's pay result: resultStatus={..};memo={..};result={..}
 */
public class PayResult {

	// a value runs to the "}" that ends the string or precedes the next ";key={"
	private static final Pattern FIELD = Pattern.compile(
			"(resultStatus|memo|result)=\\{(.*?)\\}(?=;(?:resultStatus|memo|result)=\\{|$)", Pattern.DOTALL);

	private String resultStatus;
	private String result;
	private String memo;

	public PayResult(String rawResult) {
		if (rawResult == null)
			return;
		Matcher m = FIELD.matcher(rawResult);
		while (m.find()) {
			if (m.group(1).equals("resultStatus"))
				resultStatus = m.group(2);
			else if (m.group(1).equals("result"))
				result = m.group(2);
			else
				memo = m.group(2);
		}
	}

	@Override
	public String toString() {
		return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
