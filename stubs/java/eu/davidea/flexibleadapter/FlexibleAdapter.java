// Small stand-in for the FlexibleAdapter library (eu.davidea.flexibleadapter), written from its callers only.
package eu.davidea.flexibleadapter;

/**
 * The adapter that items and view holders are handed; callers use it only as a type.
 */
public class FlexibleAdapter {
}
