/*
 * Implements the interceptor's logger callback by discarding every message it is given.
 */
package braneto.com.sighome.sigsteward.http.support;

public class Logger implements LoggingInterceptor.Logger {

	@Override
	public void log(String message) {
	}
}
