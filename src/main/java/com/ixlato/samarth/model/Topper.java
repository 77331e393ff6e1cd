/*
 * Carries a flat set of text values plus one int code, and can travel as an Intent extra or Bundle
 * value because it is Serializable. Most values come in pairs named after a group, one ending in
 * EAV and one ending in a Per suffix, for the groups Ex1Ex2, Dlx1Ex0, Dlx0, Sd, Repair, Colour,
 * Xx0toXx3, Xx4toXx9, Natts, Pointer, Plus11, Melee, Star and Minus2. Piece counts, weights and
 * amounts sit beside these pairs. Each getter returns its field as stored and each setter replaces
 * it, with no parsing, rounding or checks. Every value therefore keeps whatever text form the
 * supplier gave, and any arithmetic has to parse it first.
 */
package com.ixlato.samarth.model;

import java.io.Serializable;

/**
 * Default Java serialization writes fields by name, so renaming a field stops earlier serialized
 * instances from reading back into it. Every String field starts as null and its getter returns
 * null until the matching setter has run.
 */
public class Topper implements Serializable {

    /**
     * The Ex1Ex2, Dlx1Ex0, Dlx0 and Sd groups each keep an EAV value and an RWtNCRPer value. The
     * two are independent strings, and nothing here keeps them consistent with each other.
     */
    private String Ex1Ex2EAV;
    private String Ex1Ex2RWtNCRPer;
    private String Dlx1Ex0EAV;
    private String Dlx1Ex0RWtNCRPer;
    private String Dlx0EAV;
    private String Dlx0RWtNCRPer;
    private String SdEAV;
    private String SdRWtNCRPer;
    /**
     * Repair and Colour use the shorter RWtPer suffix, so their accessors are getRepairRWtPer and
     * getColourRWtPer, not the RWtNCRPer form of the neighbouring groups.
     */
    private String RepairEAV;
    private String RepairRWtPer;
    private String ColourEAV;
    private String ColourRWtPer;
    /**
     * Xx0toXx3 and Xx4toXx9 follow the same EAV plus RWtNCRPer pattern as the first four groups.
     */
    private String Xx0toXx3EAV;
    private String Xx0toXx3RWtNCRPer;
    private String Xx4toXx9EAV;
    private String Xx4toXx9RWtNCRPer;
    /**
     * Counts and weights are held as text too, so a value such as "3.50" or an empty string comes
     * back exactly as set, trailing zeros included.
     */
    private String PolishPcs;
    private String PolishWt;
    private String RoughRejWt;
    private String RoughWt;

    /**
     * The RepairLossAmt accessors come before the field's declaration; Java resolves a field from
     * anywhere in the class body, so this order has no effect.
     */
    public String getRepairLossAmt() {
        return RepairLossAmt;
    }

    public void setRepairLossAmt(String repairLossAmt) {
        RepairLossAmt = repairLossAmt;
    }

    private String RepairLossAmt;

    private String LabourAmt;
    /**
     * Natts uses an RWtNCPer suffix, while Pointer, Plus11, Melee, Star and Minus2 use RWtNCRNPer.
     * Each getter and setter repeats its field's exact spelling, so code that builds accessor
     * names from one pattern misses the others.
     */
    private String NattsRWtNCPer;
    private String NattsEAV;
    private String PointerRWtNCRNPer;
    private String PointerEAV;
    private String Plus11RWtNCRNPer;
    private String Plus11EAV;
    private String MeleeRWtNCRNPer;
    private String MeleeEAV;
    private String StarRWtNCRNPer;
    private String StarEAV;
    private String Minus2RWtNCRNPer;
    private String Minus2EAV;
    /**
     * code is the only primitive field. It can never be null and reads 0 if it was never set, so a
     * stored 0 cannot be told apart from an unset value.
     */
    private int code;

    /**
     * NResultEAV and the two Vas values stand alone rather than forming an EAV and Per pair.
     */
    private String NResultEAV;
    private String VasWtLossPer;
    private String VasEAVDiffPer;


    public String getVasWtLossPer() {
        return VasWtLossPer;
    }

    public void setVasWtLossPer(String vasWtLossPer) {
        VasWtLossPer = vasWtLossPer;
    }

    public String getVasEAVDiffPer() {
        return VasEAVDiffPer;
    }

    public void setVasEAVDiffPer(String vasEAVDiffPer) {
        VasEAVDiffPer = vasEAVDiffPer;
    }

    public String getNResultEAV() {
        return NResultEAV;
    }

    public void setNResultEAV(String nResultEAV) {
        NResultEAV = nResultEAV;
    }

    public String getLabourAmt() {
        return LabourAmt;
    }

    public void setLabourAmt(String labourAmt) {
        LabourAmt = labourAmt;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMinus2RWtNCRNPer() {
        return Minus2RWtNCRNPer;
    }

    public void setMinus2RWtNCRNPer(String minus2RWtNCRNPer) {
        Minus2RWtNCRNPer = minus2RWtNCRNPer;
    }

    public String getMinus2EAV() {
        return Minus2EAV;
    }

    public void setMinus2EAV(String minus2EAV) {
        Minus2EAV = minus2EAV;
    }

    public String getStarRWtNCRNPer() {
        return StarRWtNCRNPer;
    }

    public void setStarRWtNCRNPer(String starRWtNCRNPer) {
        StarRWtNCRNPer = starRWtNCRNPer;
    }

    public String getStarEAV() {
        return StarEAV;
    }

    public void setStarEAV(String starEAV) {
        StarEAV = starEAV;
    }

    public String getMeleeRWtNCRNPer() {
        return MeleeRWtNCRNPer;
    }

    public void setMeleeRWtNCRNPer(String meleeRWtNCRNPer) {
        MeleeRWtNCRNPer = meleeRWtNCRNPer;
    }

    public String getMeleeEAV() {
        return MeleeEAV;
    }

    public void setMeleeEAV(String meleeEAV) {
        MeleeEAV = meleeEAV;
    }

    public String getPlus11RWtNCRNPer() {
        return Plus11RWtNCRNPer;
    }

    public void setPlus11RWtNCRNPer(String plus11RWtNCRNPer) {
        Plus11RWtNCRNPer = plus11RWtNCRNPer;
    }

    public String getPlus11EAV() {
        return Plus11EAV;
    }

    public void setPlus11EAV(String plus11EAV) {
        Plus11EAV = plus11EAV;
    }

    public String getPointerRWtNCRNPer() {
        return PointerRWtNCRNPer;
    }

    public void setPointerRWtNCRNPer(String pointerRWtNCRNPer) {
        PointerRWtNCRNPer = pointerRWtNCRNPer;
    }

    public String getPointerEAV() {
        return PointerEAV;
    }

    public void setPointerEAV(String pointerEAV) {
        PointerEAV = pointerEAV;
    }

    public String getNattsRWtNCPer() {
        return NattsRWtNCPer;
    }

    public void setNattsRWtNCPer(String nattsRWtNCPer) {
        NattsRWtNCPer = nattsRWtNCPer;
    }

    public String getNattsEAV() {
        return NattsEAV;
    }

    public void setNattsEAV(String nattsEAV) {
        NattsEAV = nattsEAV;
    }

    public String getColourRWtPer() {
        return ColourRWtPer;
    }

    public void setColourRWtPer(String colourRWtPer) {
        ColourRWtPer = colourRWtPer;
    }

    public String getColourEAV() {
        return ColourEAV;
    }

    public void setColourEAV(String colourEAV) {
        ColourEAV = colourEAV;
    }

    public String getRepairRWtPer() {
        return RepairRWtPer;
    }

    public void setRepairRWtPer(String repairRWtPer) {
        RepairRWtPer = repairRWtPer;
    }

    public String getRepairEAV() {
        return RepairEAV;
    }

    public void setRepairEAV(String repairEAV) {
        RepairEAV = repairEAV;
    }

    public String getSdRWtNCRPer() {
        return SdRWtNCRPer;
    }

    public void setSdRWtNCRPer(String sdRWtNCRPer) {
        SdRWtNCRPer = sdRWtNCRPer;
    }

    public String getSdEAV() {
        return SdEAV;
    }

    public void setSdEAV(String sdEAV) {
        SdEAV = sdEAV;
    }

    public String getDlx0RWtNCRPer() {
        return Dlx0RWtNCRPer;
    }

    public void setDlx0RWtNCRPer(String dlx0RWtNCRPer) {
        Dlx0RWtNCRPer = dlx0RWtNCRPer;
    }

    public String getDlx0EAV() {
        return Dlx0EAV;
    }

    public void setDlx0EAV(String dlx0EAV) {
        Dlx0EAV = dlx0EAV;
    }

    public String getDlx1Ex0RWtNCRPer() {
        return Dlx1Ex0RWtNCRPer;
    }

    public void setDlx1Ex0RWtNCRPer(String dlx1Ex0RWtNCRPer) {
        Dlx1Ex0RWtNCRPer = dlx1Ex0RWtNCRPer;
    }

    public String getDlx1Ex0EAV() {
        return Dlx1Ex0EAV;
    }

    public void setDlx1Ex0EAV(String dlx1Ex0EAV) {
        Dlx1Ex0EAV = dlx1Ex0EAV;
    }

    public String getEx1Ex2RWtNCRPer() {
        return Ex1Ex2RWtNCRPer;
    }

    public void setEx1Ex2RWtNCRPer(String ex1Ex2RWtNCRPer) {
        Ex1Ex2RWtNCRPer = ex1Ex2RWtNCRPer;
    }

    public String getEx1Ex2EAV() {
        return Ex1Ex2EAV;
    }

    public void setEx1Ex2EAV(String ex1Ex2EAV) {
        Ex1Ex2EAV = ex1Ex2EAV;
    }

    public String getXx0toXx3RWtNCRPer() {
        return Xx0toXx3RWtNCRPer;
    }

    public void setXx0toXx3RWtNCRPer(String xx0toXx3RWtNCRPer) {
        Xx0toXx3RWtNCRPer = xx0toXx3RWtNCRPer;
    }

    public String getXx0toXx3EAV() {
        return Xx0toXx3EAV;
    }

    public void setXx0toXx3EAV(String xx0toXx3EAV) {
        Xx0toXx3EAV = xx0toXx3EAV;
    }

    public String getXx4toXx9RWtNCRPer() {
        return Xx4toXx9RWtNCRPer;
    }

    public void setXx4toXx9RWtNCRPer(String xx4toXx9RWtNCRPer) {
        Xx4toXx9RWtNCRPer = xx4toXx9RWtNCRPer;
    }

    public String getXx4toXx9EAV() {
        return Xx4toXx9EAV;
    }

    public void setXx4toXx9EAV(String xx4toXx9EAV) {
        Xx4toXx9EAV = xx4toXx9EAV;
    }

    /**
     * PolishWt and PolishPcs are separate strings, and nothing checks that a weight and a count
     * were set together.
     */
    public String getPolishWt() {
        return PolishWt;
    }

    public void setPolishWt(String polishWt) {
        PolishWt = polishWt;
    }

    public String getPolishPcs() {
        return PolishPcs;
    }

    public void setPolishPcs(String polishPcs) {
        PolishPcs = polishPcs;
    }

    /**
     * No value in this class is computed from another. A total or difference, for example between
     * RoughWt and RoughRejWt, has to be parsed and worked out by the caller.
     */
    public String getRoughWt() {
        return RoughWt;
    }

    public void setRoughWt(String roughWt) {
        RoughWt = roughWt;
    }

    public String getRoughRejWt() {
        return RoughRejWt;
    }

    public void setRoughRejWt(String roughRejWt) {
        RoughRejWt = roughRejWt;
    }
}
