/*
 * Names four card kinds: any card, magnetic stripe, IC and RF.
 */
package garteto;

public enum LoadingDialog {

    ALL_CARD, MAGNETIC_CARD, IC_CARD, RF_CARD

}
