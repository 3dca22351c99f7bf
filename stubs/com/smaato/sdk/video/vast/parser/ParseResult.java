// Stand-in for the Smaato SDK's ParseResult (not served): a VAST parse result.
package com.smaato.sdk.video.vast.parser;

public class ParseResult {
}
