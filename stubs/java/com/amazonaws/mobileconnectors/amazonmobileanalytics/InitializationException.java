// Stand-in for AWS Mobile Analytics (not served): the analytics manager could not start.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

public class InitializationException extends Exception {
}
