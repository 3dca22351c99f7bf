// Stand-in for a Smaato SDK lambda (not served): the ad component factory.
package adsetup;

public class AdComponentFactory {
}
