// Stand-in for the Smaato SDK's Request (not served): a network request.
package com.smaato.sdk.net;

public class Request {
}
