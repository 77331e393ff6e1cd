/*
 * Holds one record of weights, amounts, percentages, rates, remarks and dates, together with the
 * VRNo, RPNo, KapanNo and BatchNo numbers and a linked Topper. Almost every value, including the
 * weights, amounts and even the Id, is held as a String; only the date fields use java.util.Date.
 * The class never parses, totals or checks anything, so any arithmetic is done by the code that
 * reads it. Each field has exactly one getter and one setter that store and return the value
 * unchanged. Unset fields read null, and calls may come in any order with the last value set
 * winning.
 */
package com.ixlato.samarth.model;

import java.io.Serializable;

/**
 * There is no equals or hashCode override, so two records with identical values are still
 * different keys in a HashMap or HashSet. With no declared serialVersionUID, Java computes one
 * from the class shape, so adding, removing or renaming a member makes earlier serialized records
 * fail to load with InvalidClassException. Nothing is synchronized, so several threads writing one
 * instance need outside coordination.
 */
public class ThirdParty implements Serializable {

    /**
     * Reference numbers are kept as text, so leading zeros and non-digit characters survive: "007"
     * and "7" are different values and must be compared with equals.
     */
    private String VRNo;
    private String  RPNo;
    private String  KapanNo;
    private String  BatchNo;
    /**
     * Payment is free text, and nothing here ties it to TillDatePaybleAmt or to any other amount
     * field.
     */
    private String Payment;
    /**
     * Date fields hold the very reference passed to the setter, so later changes to that Date
     * object show through this record.
     */
    private java.util.Date ReturnDate;
    /**
     * Amounts are strings, so a caller that sums them must parse each one:
     * Double.parseDouble("12.50") gives 12.5, while "" throws NumberFormatException and null
     * throws NullPointerException.
     */
    private String SJFAmt;
    private String MSYAmt;
    private String RCFC;
    /**
     * From here the grade fields come in pairs, a ...Per field and then an ...EAV field with the
     * same prefix. The class keeps no link between the two, so code that sets one must set the
     * other itself.
     */
    private String Xx0toXx3RWtNCRPer;
    private String Xx0toXx3EAV;
    private String Xx4toXx9RWtNCRPer;
    private String Xx4toXx9EAV;
    private String Minus2RWtNCRNPer;
    private String Minus2EAV;
    private String StarRWtNCRNPer;
    private String StarEAV;
    private String MeleeRWtNCRNPer;
    private String MeleeEAV;
    private String Plus11RWtNCRNPer;
    private String Plus11EAV;
    private String PointerRWtNCRNPer;
    private String PointerEAV;
    /**
     * This name ends in RWtNCPer, not RWtNCRPer or RWtNCRNPer like its neighbours, and its
     * accessors follow it exactly, so any lookup built from a name pattern must allow for it.
     */
    private String NattsRWtNCPer;
    private String NattsEAV;
    private String Sieve;
    /**
     * RoughRejWt, RoughWt and NResultWt are independent strings; no code here checks that one
     * weight is at most another.
     */
    private String RoughRejWt;
    private String RoughWt;
    private String NResultWt;
    private String NResultAmount;
    private String NResultEAV;
    private String PolishWt;
    private String PolDeductionAmt;
    /**
     * The piece count is also a String, so "10" and "10.0" are both stored as given and only
     * compare equal after parsing.
     */
    private String PolishPcs;
    private String Remark;
    private String ColourRWtPer;
    private String ColourEAV;
    private String RepairRWtPer;
    private String RepairEAV;
    private String SdRWtNCRPer;
    private String SdEAV;
    private String Dlx0RWtNCRPer;
    private String Dlx0EAV;
    private String Dlx1Ex0RWtNCRPer;
    private String Dlx1Ex0EAV;
    private String Ex1Ex2RWtNCRPer;
    private String Ex1Ex2EAV;
    /**
     * PPLD, PPLDStatus and FinalPPLD are three separate fields, and setting one leaves the other
     * two unchanged.
     */
    private String PPLD;
    /**
     * These repair weights are kept apart from their dates RepIssueOn and RepReturnOn, and none of
     * the four is filled from another.
     */
    private String RepIssWt;
    private String RepReturnWt;
    private String RepairLossWt;
    private String RepairLossAmt;
    private String OthDeductionAmt;
    private String PPLDStatus;
    private String InterestCostAmt;
    private String LabourAmt;
    /**
     * Id is a String here, unlike the int Id of the other model classes, so an int id must be
     * converted before comparing: String.valueOf(5).equals("5") is true.
     */
    private String Id;
    private String VasExpYield;
    private String VasWtLossPer;
    /**
     * The R0, R1 and R2 groups each keep separate strings for DedRate, PcsPer and WtPer; no code
     * makes the three percentages of a kind add up to any total.
     */
    private String R0DedRate;
    private String R1DedRate;
    private String R2DedRate;
    private String R0PcsPer;
    private String R1PcsPer;
    private String R2PcsPer;
    private String CV_CheckedWt;
    private String CV_CheckedPcs;
    private String Back_LabourAmt;
    /**
     * These dates stay null until set, so a caller that formats or compares them must check for
     * null first.
     */
    private java.util.Date RepIssueOn;
    private java.util.Date RepReturnOn;
    private String RoughPurity ;
    private String RoughColour ;
    private String VasExpEAV;
    private String VasEAVDiffPer;
    private String R0WtPer;
    private String R1WtPer;
    private String R2WtPer;
    private String SamVas_LabDiff;
    private java.util.Date IsDate;
    private java.util.Date InvoiceReceivedDt;
    private String TillDatePaybleAmt;
    private String WorkType;
    /**
     * This is the only field that is neither a String nor a Date. It stays null until set, and
     * Java serialization of this record also needs the Topper's runtime class to be Serializable,
     * or it fails with NotSerializableException.
     */
    private Topper topper;
    private String FinalPPLD;


    public String getFinalPPLD() {
        return FinalPPLD;
    }

    public void setFinalPPLD(String finalPPLD) {
        FinalPPLD = finalPPLD;
    }

    public String getMSYAmt()
    {
        return MSYAmt;
    }

    /**
     * Takes the value as given, including null or empty text; nothing trims or checks it.
     */
    public void setMSYAmt(String msyAmt)
    {
        MSYAmt = msyAmt;
    }

    public String getOthDeductionAmt()
    {
        return OthDeductionAmt;
    }
    public void setOthDeductionAmt(String othDeductionAmt)
    {
        OthDeductionAmt = othDeductionAmt;
    }

    public String getCV_CheckedPcs() {
        return CV_CheckedPcs;
    }

    public void setCV_CheckedPcs(String cv_CheckedPcs) {
        CV_CheckedPcs = cv_CheckedPcs;
    }

    public String getR0PcsPer() {
        return R0PcsPer;
    }

    public void setR0PcsPer(String r0PcsPer) {
        R0PcsPer = r0PcsPer;
    }

    public String getR1PcsPer() {
        return R1PcsPer;
    }

    public void setR1PcsPer(String r1PcsPer) {
        R1PcsPer = r1PcsPer;
    }

    public String getR2PcsPer() {
        return R2PcsPer;
    }

    public void setR2PcsPer(String r2PcsPer) {
        R2PcsPer = r2PcsPer;
    }

    public String getSamVas_LabDiff() {
        return SamVas_LabDiff;
    }

    public void setSamVas_LabDiff(String samVas_LabDiff) {
        SamVas_LabDiff = samVas_LabDiff;
    }

    /**
     * Returns the stored Date itself, so a caller that calls setTime on the result changes this
     * record.
     */
    public java.util.Date getInvoiceReceivedDt() {
        return InvoiceReceivedDt;
    }

    public void setInvoiceReceivedDt(java.util.Date invoiceReceivedDt) {
        InvoiceReceivedDt = invoiceReceivedDt;
    }

    public String getBack_LabourAmt() {
        return Back_LabourAmt;
    }

    public void setBack_LabourAmt(String back_LabourAmt) {
        Back_LabourAmt = back_LabourAmt;
    }

    public String getR0DedRate() {
        return R0DedRate;
    }

    public void setR0DedRate(String r0DedRate) {
        R0DedRate = r0DedRate;
    }

    public String getR1DedRate() {
        return R1DedRate;
    }

    public void setR1DedRate(String r1DedRate) {
        R1DedRate = r1DedRate;
    }

    public String getR2DedRate() {
        return R2DedRate;
    }

    public void setR2DedRate(String r2DedRate) {
        R2DedRate = r2DedRate;
    }

    public String getVasExpYield() {
        return VasExpYield;
    }

    public void setVasExpYield(String vasExpYield) {
        VasExpYield = vasExpYield;
    }

    public String getVasWtLossPer() {
        return VasWtLossPer;
    }

    public void setVasWtLossPer(String vasWtLossPer) {
        VasWtLossPer = vasWtLossPer;
    }

    /**
     * Returns the stored text as it was set; this class never recomputes it from the other
     * amounts.
     */
    public String getTillDatePaybleAmt() {
        return TillDatePaybleAmt;
    }

    public void setTillDatePaybleAmt(String tillDatePaybleAmt) {
        TillDatePaybleAmt = tillDatePaybleAmt;
    }

    public String getCV_CheckedWt() {
        return CV_CheckedWt;
    }

    public void setCV_CheckedWt(String cv_CheckedWt) {
        CV_CheckedWt = cv_CheckedWt;
    }

    public String getR0WtPer() {
        return R0WtPer;
    }

    public void setR0WtPer(String r0WtPer) {
        R0WtPer = r0WtPer;
    }

    public String getR1WtPer() {
        return R1WtPer;
    }

    public void setR1WtPer(String r1WtPer) {
        R1WtPer = r1WtPer;
    }

    public String getR2WtPer() {
        return R2WtPer;
    }

    public void setR2WtPer(String r2WtPer) {
        R2WtPer = r2WtPer;
    }

    public String getVasExpEAV() {
        return VasExpEAV;
    }

    public void setVasExpEAV(String vasExpEAV) {
        VasExpEAV = vasExpEAV;
    }

    public String getVasEAVDiffPer() {
        return VasEAVDiffPer;
    }

    public void setVasEAVDiffPer(String vasEAVDiffPer) {
        VasEAVDiffPer = vasEAVDiffPer;
    }

    public String getRoughPurity() {
        return RoughPurity;
    }

    public void setRoughPurity(String roughPurity) {
        RoughPurity = roughPurity;
    }

    public String getRoughColour() {
        return RoughColour;
    }

    public void setRoughColour(String roughColour) {
        RoughColour = roughColour;
    }

    public String getSJFAmt() {
        return SJFAmt;
    }

    public void setSJFAmt(String sJFAmt) {
        SJFAmt = sJFAmt;
    }

    public String getInterestCostAmt() {
        return InterestCostAmt;
    }

    public void setInterestCostAmt(String interestCostAmt) {
        InterestCostAmt = interestCostAmt;
    }

    public String getPolDeductionAmt() {
        return PolDeductionAmt;
    }

    public void setPolDeductionAmt(String polDeductionAmt) {
        PolDeductionAmt = polDeductionAmt;
    }

    public String getWorkType() {
        return WorkType;
    }

    public void setWorkType(String workType) {
        WorkType = workType;
    }
    /**
     * Returns null if setTopper was never called, so callers must check before following the
     * reference.
     */
    public Topper getTopper() {
        return topper;
    }

    /**
     * Stores the reference, not a copy, so this record and the caller share one Topper from here
     * on.
     */
    public void setTopper(Topper topper) {
        this.topper = topper;
    }


    public String getBatchNo() {
        return BatchNo;
    }

    public void setBatchNo(String batchNo) {
        BatchNo = batchNo;
    }


    public String getMinus2RWtNCRNPer()
    {
        return Minus2RWtNCRNPer;
    }
    /**
     * Setters that write this.Field behave exactly like those that assign the bare field, because
     * the parameter name differs from the field name only in case.
     */
    public void setMinus2RWtNCRNPer(String minus2RWtNCRNPer)
    {
        this.Minus2RWtNCRNPer = minus2RWtNCRNPer;
    }
    public String getMinus2EAV()
    {
        return Minus2EAV;
    }
    public void setMinus2EAV(String minus2EAV)
    {
        this.Minus2EAV = minus2EAV;
    }
    public String getStarRWtNCRNPer()
    {
        return StarRWtNCRNPer;
    }
    public void setStarRWtNCRNPer(String starRWtNCRNPer)
    {
        this.StarRWtNCRNPer = starRWtNCRNPer;
    }
    public String getStarEAV()
    {
        return StarEAV;
    }
    public void setStarEAV(String starEAV)
    {
        this.StarEAV = starEAV;
    }
    public String getMeleeRWtNCRNPer()
    {
        return MeleeRWtNCRNPer;
    }
    public void setMeleeRWtNCRNPer(String meleeRWtNCRNPer)
    {
        this.MeleeRWtNCRNPer = meleeRWtNCRNPer;
    }
    public String getMeleeEAV()
    {
        return MeleeEAV;
    }
    public void setMeleeEAV(String meleeEAV)
    {
        this.MeleeEAV = meleeEAV;
    }
    public String getPlus11RWtNCRNPer()
    {
        return Plus11RWtNCRNPer;
    }
    public void setPlus11RWtNCRNPer(String plus11RWtNCRNPer)
    {
        this.Plus11RWtNCRNPer = plus11RWtNCRNPer;
    }
    public String getPlus11EAV()
    {
        return Plus11EAV;
    }
    public void setPlus11EAV(String plus11EAV)
    {
        this.Plus11EAV = plus11EAV;
    }
    public String getPointerRWtNCRNPer()
    {
        return PointerRWtNCRNPer;
    }
    public void setPointerRWtNCRNPer(String pointerRWtNCRNPer)
    {
        this.PointerRWtNCRNPer = pointerRWtNCRNPer;
    }
    public String getPointerEAV()
    {
        return PointerEAV;
    }
    public void setPointerEAV(String pointerEAV)
    {
        this.PointerEAV = pointerEAV;
    }
    public String getNattsRWtNCPer()
    {
        return NattsRWtNCPer;
    }
    public void setNattsRWtNCPer(String nattsRWtNCPer)
    {
        this.NattsRWtNCPer = nattsRWtNCPer;
    }
    public String getNattsEAV()
    {
        return NattsEAV;
    }
    public void setNattsEAV(String nattsEAV)
    {
        this.NattsEAV = nattsEAV;
    }
    public String getColourRWtPer()
    {
        return ColourRWtPer;
    }
    public void setColourRWtPer(String colourRWtPer)
    {
        this.ColourRWtPer = colourRWtPer;
    }
    public String getColourEAV()
    {
        return ColourEAV;
    }
    public void setColourEAV(String colourEAV)
    {
        this.ColourEAV = colourEAV;
    }
    public String getRepairRWtPer()
    {
        return RepairRWtPer;
    }
    public void setRepairRWtPer(String repairRWtPer)
    {
        this.RepairRWtPer = repairRWtPer;
    }
    public String getRepairEAV()
    {
        return RepairEAV;
    }
    public void setRepairEAV(String repairEAV)
    {
        this.RepairEAV = repairEAV;
    }
    public String getSdRWtNCRPer()
    {
        return SdRWtNCRPer;
    }
    public void setSdRWtNCRPer(String sdRWtNCRPer)
    {
        this.SdRWtNCRPer = sdRWtNCRPer;
    }
    public String getSdEAV()
    {
        return SdEAV;
    }
    public void setSdEAV(String sdEAV)
    {
        this.SdEAV = sdEAV;
    }
    public String getDlx0RWtNCRPer()
    {
        return Dlx0RWtNCRPer;
    }
    public void setDlx0RWtNCRPer(String dlx0RWtNCRPer)
    {
        this.Dlx0RWtNCRPer = dlx0RWtNCRPer;
    }
    public String getDlx0EAV()
    {
        return Dlx0EAV;
    }
    public void setDlx0EAV(String dlx0EAV)
    {
        this.Dlx0EAV = dlx0EAV;
    }
    public String getDlx1Ex0RWtNCRPer()
    {
        return Dlx1Ex0RWtNCRPer;
    }
    public void setDlx1Ex0RWtNCRPer(String dlx1Ex0RWtNCRPer)
    {
        this.Dlx1Ex0RWtNCRPer = dlx1Ex0RWtNCRPer;
    }
    public String getDlx1Ex0EAV()
    {
        return Dlx1Ex0EAV;
    }
    public void setDlx1Ex0EAV(String dlx1Ex0EAV)
    {
        this.Dlx1Ex0EAV = dlx1Ex0EAV;
    }
    public String getEx1Ex2RWtNCRPer()
    {
        return Ex1Ex2RWtNCRPer;
    }
    public void setEx1Ex2RWtNCRPer(String ex1Ex2RWtNCRPer)
    {
        this.Ex1Ex2RWtNCRPer = ex1Ex2RWtNCRPer;
    }
    public String getEx1Ex2EAV()
    {
        return Ex1Ex2EAV;
    }
    public void setEx1Ex2EAV(String ex1Ex2EAV)
    {
        this.Ex1Ex2EAV = ex1Ex2EAV;
    }
    public String getXx0toXx3RWtNCRPer()
    {
        return Xx0toXx3RWtNCRPer;
    }
    public void setXx0toXx3RWtNCRPer(String xx0toXx3RWtNCRPer)
    {
        this.Xx0toXx3RWtNCRPer = xx0toXx3RWtNCRPer;
    }
    public String getXx0toXx3EAV()
    {
        return Xx0toXx3EAV;
    }
    public void setXx0toXx3EAV(String xx0toXx3EAV)
    {
        this.Xx0toXx3EAV = xx0toXx3EAV;
    }
    public String getXx4toXx9RWtNCRPer()
    {
        return Xx4toXx9RWtNCRPer;
    }
    public void setXx4toXx9RWtNCRPer(String xx4toXx9RWtNCRPer)
    {
        this.Xx4toXx9RWtNCRPer = xx4toXx9RWtNCRPer;
    }
    public String getXx4toXx9EAV()
    {
        return Xx4toXx9EAV;
    }
    public void setXx4toXx9EAV(String xx4toXx9EAV)
    {
        this.Xx4toXx9EAV = xx4toXx9EAV;
    }
    public String getNResultWt()
    {
        return NResultWt;
    }
    public void setNResultWt(String nResultWt)
    {
        this.NResultWt = nResultWt;
    }
    public String getNResultAmount()
    {
        return NResultAmount;
    }
    public void setNResultAmount(String nResultAmount)
    {
        this.NResultAmount = nResultAmount;
    }
    public String getNResultEAV()
    {
        return NResultEAV;
    }
    public void setNResultEAV(String nResultEAV)
    {
        this.NResultEAV = nResultEAV;
    }
    public String getId()
    {
        return Id;
    }
    /**
     * Accepts any text, including null or empty, and nothing here makes ids unique across records.
     */
    public void setId(String id)
    {
        this.Id = id;
    }
    public java.util.Date getIsDate()
    {
        return IsDate;
    }
    public void setIsDate(java.util.Date isDate)
    {
        this.IsDate = isDate;
    }
    public String getRPNo()
    {
        return RPNo;
    }
    public void setRPNo(String rpNo)
    {
        this.RPNo = rpNo;
    }
    public String getVRNo()
    {
        return VRNo;
    }
    public void setVRNo(String vrNo)
    {
        this.VRNo = vrNo;
    }
    public String getKapanNo()
    {
        return KapanNo;
    }
    public void setKapanNo(String kapanNo)
    {
        this.KapanNo = kapanNo;
    }
    public String getRoughWt()
    {
        return RoughWt;
    }
    public void setRoughWt(String roughWt)
    {
        this.RoughWt = roughWt;
    }
    public java.util.Date getReturnDate()
    {
        return ReturnDate;
    }
    /**
     * Replacing the Date here does not affect values returned by earlier getReturnDate calls,
     * which still point to the old object.
     */
    public void setReturnDate(java.util.Date returnDate)
    {
        this.ReturnDate = returnDate;
    }
    public String getPolishWt()
    {
        return PolishWt;
    }
    public void setPolishWt(String polishWt)
    {
        this.PolishWt = polishWt;
    }
    public String getPolishPcs()
    {
        return PolishPcs;
    }
    public void setPolishPcs(String polishPcs)
    {
        this.PolishPcs = polishPcs;
    }
    public String getRoughRejWt()
    {
        return RoughRejWt;
    }
    public void setRoughRejWt(String roughRejWt)
    {
        this.RoughRejWt = roughRejWt;
    }
    public String getPayment()
    {
        return Payment;
    }
    public void setPayment(String payment)
    {
        this.Payment = payment;
    }
    public java.util.Date getRepReturnOn()
    {
        return RepReturnOn;
    }

    /**
     * Nothing requires RepReturnOn to come after RepIssueOn; either may be set first or left null.
     */
    public void setRepReturnOn(java.util.Date repReturnOn)
    {
        this.RepReturnOn = repReturnOn;
    }
    public String getRepReturnWt()
    {
        return RepReturnWt;
    }
    public void setRepReturnWt(String repReturnWt)
    {
        this.RepReturnWt = repReturnWt;
    }
    public String getRepairLossWt()
    {
        return RepairLossWt;
    }
    public void setRepairLossWt(String repairLossWt)
    {
        this.RepairLossWt = repairLossWt;
    }
    public String getRemark()
    {
        return Remark;
    }
    public void setRemark(String remark)
    {
        this.Remark = remark;
    }
    public String getRepairLossAmt()
    {
        return RepairLossAmt;
    }
    public void setRepairLossAmt(String repairLossAmt)
    {
        this.RepairLossAmt = repairLossAmt;
    }
    public java.util.Date getRepIssueOn()
    {
        return RepIssueOn;
    }
    public void setRepIssueOn(java.util.Date repIssueOn)
    {
        this.RepIssueOn = repIssueOn;
    }
    public String getRepIssWt()
    {
        return RepIssWt;
    }
    public void setRepIssWt(String repIssWt)
    {
        this.RepIssWt = repIssWt;
    }
    public String getLabourAmt()
    {
        return LabourAmt;
    }
    public void setLabourAmt(String labourAmt)
    {
        this.LabourAmt = labourAmt;
    }
    public String getPPLD()
    {
        return PPLD;
    }
    /**
     * Changing PPLD leaves PPLDStatus and FinalPPLD as they were, so callers that keep them in
     * step must set those too.
     */
    public void setPPLD(String ppld)
    {
        this.PPLD = ppld;
    }
    public String getPPLDStatus()
    {
        return PPLDStatus;
    }
    public void setPPLDStatus(String ppldStatus)
    {
        this.PPLDStatus = ppldStatus;
    }
    public String getRCFC()
    {
        return RCFC;
    }
    public void setRCFC(String rcfc)
    {
        this.RCFC = rcfc;
    }
    public String getSieve()
    {
        return Sieve;
    }
    /**
     * Sieve is plain text like the rest, and nothing here limits it to a fixed set of values.
     */
    public void setSieve(String sieve)
    {
        this.Sieve = sieve;
    }
}
