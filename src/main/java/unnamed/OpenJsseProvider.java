package unnamed;

import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.openjsse.net.ssl.OpenJSSE;

/**
 * TLS platform backed by the OpenJSSE provider, which builds TLSv1.3 contexts and the default X509
 * trust manager from it. OPENJSSE_AVAILABLE records once, at class load, whether the provider
 * class can be found. Protocol configuration only null-checks the list, and protocol selection
 * returns null.
 */
public final class OpenJsseProvider extends TlsPlatform {
	public final Provider provider;
	public static final boolean OPENJSSE_AVAILABLE;

	static {
		boolean available = true;
		try {
			// initialize=false only checks that the class can be loaded through OpenJsseChecks'
			// class loader, without running its static setup.
			Class.forName("org.openjsse.net.ssl.OpenJSSE", false, OpenJsseChecks.class.getClassLoader());
		} catch (ClassNotFoundException e) {
			available = false;
		}
		OPENJSSE_AVAILABLE = available;
	}

	public OpenJsseProvider() {
		this.provider = new OpenJSSE();
	}
	
	@Override
	public final void configureProtocols(SSLSocket sSLSocket, String str, List list) {
		list.getClass();
	}
	
	@Override
	public final String selectedProtocol(SSLSocket sSLSocket) {
		return null;
	}

	@Override
	public final SSLContext createSslContext() throws NoSuchAlgorithmException {
		SSLContext sSLContext = SSLContext.getInstance("TLSv1.3", provider);
		sSLContext.getClass();
		return sSLContext;
	}
	
	@Override
	public final X509TrustManager defaultTrustManager() {
		try {
			TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm(), provider);
			// A null KeyStore makes the factory use its default trust material.
			trustManagerFactory.init((KeyStore) null);
			TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
			trustManagers.getClass();
			// Exactly one X509TrustManager is accepted. Otherwise the array is listed in a message
			// to Errors.illegalState, and null is returned if that call returns.
			if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
				String strArr = Arrays.toString(trustManagers);
				strArr.getClass();
				Errors.illegalState("Unexpected default trust managers: ".concat(strArr));
				return null;
			}
			TrustManager trustManager = trustManagers[0];
			trustManager.getClass();
			return (X509TrustManager) trustManager;
		} catch (Throwable thrown) {
			// Every failure, including checked ones such as NoSuchAlgorithmException, leaves
			// unchanged through rethrow.
			throw rethrow(thrown);
		}
	}

	// Rethrows checked exceptions without declaring them.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Erasure makes this cast unchecked, so the original throwable propagates; the return type
		// only lets callers write throw.
		throw (T) thrown;
	}
	
}
