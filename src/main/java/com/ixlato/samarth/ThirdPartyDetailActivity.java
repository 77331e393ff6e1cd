/*
 * Shows one ThirdParty record, with its attached Topper, as a read-only detail screen. The record
 * arrives serialized in the launching intent's extras. onCreate does everything in one pass: it
 * binds every value view and label view by id, derives figures from the record's numeric strings,
 * writes text into the value views, and finally applies fonts from Util. The derived figures are
 * payment after repair loss, per-piece labour, repair weight change, yield and rejection
 * percentages, piece-to-weight ratios and day counts. The topper's getCode() picks the labelling:
 * 1 appends the literal "(Topper)", 2 appends the topper's own figure in parentheses, and any
 * other value shows the plain figure. Parsing and date steps sit in try blocks that swallow
 * failures, so a bad field usually leaves only the views of that block unchanged or blank.
 */
package com.ixlato.samarth;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixlato.samarth.common.Util;
import com.ixlato.samarth.model.ThirdParty;
import com.ixlato.samarth.model.Topper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Holds no state besides the record, its topper and the view references. It does not override
 * state saving, so each creation rebuilds the whole screen from the intent extras.
 */
public class ThirdPartyDetailActivity extends AppCompatActivity {

    /**
     * Record shown on screen, read from the intent extras under the key "thirdparty"; it stays
     * null when the intent carries no extras.
     */
    ThirdParty thirdParty;
    /**
     * Comparison data taken from thirdParty. Its getCode() value (1, 2 or anything else) decides
     * how each compared figure is labelled.
     */
    Topper topper;
    /**
     * Value views for amounts, work details, penalty rates and the Vas-prefixed figures. Each is
     * filled from a getter or a derived figure and later gets the bold font.
     */
    TextView RPChadtu, PolishChadtu, SJFAmt, InterestCostAmt, PolDeductionAmt, WorkType, RoughColour, RoughPurity, VasExpYield,
            VasWtLossPer,TillDatePaybleAmt, CV_CheckedWt, R0WtPer, R0PenaltyPerCt, R1WtPer, R1PenaltyPerCt, R2WtPer, R2PenaltyPerCt,
            VasExpEAV, VasEAVDiffPer,InvoiceReceivedDt, Back_LabourAmt, SamVas_LabDiff;
    /**
     * Value views for identifiers, weights, dates, derived percentages and day counts. Some get a
     * computed figure rather than the matching getter: payement shows the labour amount after
     * repair loss, and repairlostwt shows the repair weight change.
     */
    TextView isdate,kapanno,rpno,batchno,vrno,roughwt,returndate,polishwt,polishpc,roughrejwt,payement,repreturnon,repreturnwt,repairlostwt,perpc,remark,repissueon,repisswt,rejper,plnper,penddays,rtndays,reppenddays,reprtndays,sieve;
    /**
     * Label views, like every other field ending in temp: in this class they only receive a
     * typeface, never text.
     */
    TextView sievetemp,rejpertemp,plnpertemp;
    TextView OthDeductionAmt, MSYAmt;
    TextView RepairRWtPer, RepairEAV;
    TextView ppldstatustemp;
    TextView ppld,ppldtemp;
    TextView FinalPPLDTV, FinalPPLDtemp;
    TextView ppldstatus;
    TextView rcfctemp;
    TextView rcfc;
    TextView penddaystemp;
    TextView rtndaystemp;
    TextView reppenddaystemp;
    TextView reprtndaystemp;
    TextView isdatetemp;
    TextView kapannotemp;
    TextView rpnotemp;
    TextView batchnotemp;
    TextView vrnotemp;
    TextView roughwttemp;
    TextView returndatetemp;
    TextView polishwttemp;
    TextView polishpctemp;
    TextView roughrejwttemp;
    TextView paymenttemp;
    TextView repreturntemp;
    TextView repreturnwttemp;
    TextView repairlostwttemp;
    TextView perpctemp;
    TextView remarktemp;
    TextView repissueontemp;
    TextView repisswttemp;

    /**
     * Value views for the per-category RWt percentage and EAV pairs plus the NResult totals. The
     * category pairs are the ones that get the topper suffix; the NResult weight and amount never
     * do.
     */
    TextView Minus2RWtNCRNPer, Minus2EAV, StarRWtNCRNPer, StarEAV,
            MeleeRWtNCRNPer, MeleeEAV, Plus11RWtNCRNPer, Plus11EAV,
            PointerRWtNCRNPer, PointerEAV, NattsRWtNCPer, NattsEAV,
            ColourRWtPer, ColourEAV, SdRWtNCRPer, SdEAV,
            Dlx0RWtNCRPer, Dlx0EAV, Dlx1Ex0RWtNCRPer, Dlx1Ex0EAV,
            Ex1Ex2RWtNCRPer, Ex1Ex2EAV, Xx0toXx3RWtNCRPer, Xx0toXx3EAV,
            Xx4toXx9RWtNCRPer, Xx4toXx9EAV, NResultWt, NResultAmount,
            NResultEAV;

    /**
     * Label views matching the category and NResult value views one for one, plus the two repair
     * labels; they get the regular font only.
     */
    TextView Minus2RWtNCRNPertemp, Minus2EAVtemp, StarRWtNCRNPertemp, StarEAVtemp,
            MeleeRWtNCRNPertemp, MeleeEAVtemp, Plus11RWtNCRNPertemp, Plus11EAVtemp,
            PointerRWtNCRNPertemp, PointerEAVtemp, NattsRWtNCPertemp, NattsEAVtemp,
            ColourRWtPertemp, ColourEAVtemp, SdRWtNCRPertemp, SdEAVtemp,
            Dlx0RWtNCRPertemp, Dlx0EAVtemp, Dlx1Ex0RWtNCRPertemp, Dlx1Ex0EAVtemp,
            Ex1Ex2RWtNCRPertemp, Ex1Ex2EAVtemp, Xx0toXx3RWtNCRPertemp, Xx0toXx3EAVtemp,
            Xx4toXx9RWtNCRPertemp, Xx4toXx9EAVtemp, NResultWttemp, NResultAmounttemp,
            NResultEAVtemp ,RepairRWtPertemp,RepairEAVtemp;

    /**
     * Label views for the chadtu, deduction, Vas and R0 to R2 rows, continuing over the next three
     * declarations; regular font only.
     */
    TextView OthDeductionAmttemp, MSYAmttemp,RPChadtutemp,PolishChadtutemp;
    TextView SJFAmttemp,InterestCostAmttemp,PolDeductionAmttemp,WorkTypetemp,RoughPuritytemp,RoughColourtemp,VasExpYieldtemp;
    TextView VasWtLossPertemp,TillDatePaybleAmttemp,CV_CheckedWttemp,R0WtPertemp,R0PenaltyPerCttemp,R1WtPertemp,R1PenaltyPerCttemp;
    TextView R2WtPertemp,R2PenaltyPerCttemp ,VasExpEAVtemp,VasEAVDiffPertemp,InvoiceReceivedDttemp,Back_LabourAmttemp,SamVas_LabDifftemp;


    /**
     * Builds the whole screen in order: read the record, bind views, compute figures, fill text,
     * set fonts. The lint suppressions cover the concatenated display strings and the
     * default-locale SimpleDateFormat instances used below.
     */
    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below. findViewById returns null for a
        // missing id, and the first setText or setTypeface on that view would throw and end
        // onCreate.
        setContentView(R.layout.activity_third_party_detail);

        // The caller must store a Serializable ThirdParty under the key "thirdparty". A value of
        // any other type makes the cast throw ClassCastException.
        Bundle extras = getIntent().getExtras();
        if(extras!=null){
            thirdParty = (ThirdParty) extras.getSerializable("thirdparty");
        }
        // An action bar exists only when the theme provides one, hence the check. The title is the
        // RP number prefixed with "RP No - ".
        if(getSupportActionBar()!=null){
            getSupportActionBar().setTitle("RP No - "+thirdParty.getRPNo());
        }

        // Every comparison branch below reads topper.getCode(), so the topper is fetched once here
        // and reused.
        topper = thirdParty.getTopper();

        // Value views are bound first and label views after them. The binding order itself does
        // not matter, but all of it must finish before any text is set.
        isdate = findViewById(R.id.isdateTV);
        kapanno = findViewById(R.id.KapanNoTV);
        rpno = findViewById(R.id.RPNoTV);
        batchno = findViewById(R.id.BatchNoTV);
        vrno = findViewById(R.id.VRNoTV);
        roughwt = findViewById(R.id.RoughWtTV);
        returndate = findViewById(R.id.ReturnDateTV);
        polishwt = findViewById(R.id.PolishWtTV);
        polishpc = findViewById(R.id.PolishPcsTV);
        roughrejwt = findViewById(R.id.RoughRejWtTV);
        payement = findViewById(R.id.PaymentTV);
        repreturnon = findViewById(R.id.RepReturnOnTV);
        repreturnwt = findViewById(R.id.RepReturnWtTV);
        repairlostwt = findViewById(R.id.RepairLossWtIV);
        perpc = findViewById(R.id.PerPcTV);
        remark = findViewById(R.id.RemarkTV);
        repissueon = findViewById(R.id.RepIssueOnTV);
        repisswt = findViewById(R.id.RepIssWtTV);
        // plnper and rejper receive percentages computed further down, not getter values.
        plnper = findViewById(R.id.plnper);
        rejper = findViewById(R.id.rejper);
        ppld = findViewById(R.id.ppldTV);
        FinalPPLDTV = findViewById(R.id.FinalPPLDTV);
        ppldstatus = findViewById(R.id.ppldstatusTV);
        rcfc = findViewById(R.id.rcfcTV);
        // The four day-count views bound here are cleared to an empty string when their
        // computation fails; most other views are simply left as they were.
        penddays = findViewById(R.id.penddaysTV);
        rtndays = findViewById(R.id.rtndaysTV);
        reppenddays = findViewById(R.id.reppenddaysTV);
        reprtndays = findViewById(R.id.repreturndaysTV);
        sieve = findViewById(R.id.sieveTV);

        // ---- KUNDAN WORK TYPE VS EAV SUMMARY -----
        Minus2RWtNCRNPer = findViewById(R.id.Minus2RWtNCRNPer);
        Minus2EAV = findViewById(R.id.Minus2EAV);
        StarRWtNCRNPer = findViewById(R.id.StarRWtNCRNPer);
        StarEAV = findViewById(R.id.StarEAV);
        MeleeRWtNCRNPer = findViewById(R.id.MeleeRWtNCRNPer);
        MeleeEAV = findViewById(R.id.MeleeEAV);
        Plus11RWtNCRNPer = findViewById(R.id.Plus11RWtNCRNPer);
        Plus11EAV = findViewById(R.id.Plus11EAV);
        PointerRWtNCRNPer = findViewById(R.id.PointerRWtNCRNPer);
        PointerEAV = findViewById(R.id.PointerEAV);
        NattsRWtNCPer = findViewById(R.id.NattsRWtNCPer);
        NattsEAV = findViewById(R.id.NattsEAV);
        ColourRWtPer = findViewById(R.id.ColourRWtPer);
        ColourEAV = findViewById(R.id.ColourEAV);

        // ---- REPAIR WORK TYPE VS EAV SUMMARY -----
        RepairRWtPer = findViewById(R.id.RepairRWtPer);
        RepairEAV = findViewById(R.id.RepairEAV);

        // ---- POLISH WORK TYPE VS EAV SUMMARY -----
        SdRWtNCRPer = findViewById(R.id.SdRWtNCRPer);
        SdEAV = findViewById(R.id.SdEAV);
        Dlx0RWtNCRPer = findViewById(R.id.Dlx0RWtNCRPer);
        Dlx0EAV = findViewById(R.id.Dlx0EAV);
        Dlx1Ex0RWtNCRPer = findViewById(R.id.Dlx1Ex0RWtNCRPer);
        Dlx1Ex0EAV = findViewById(R.id.Dlx1Ex0EAV);
        Ex1Ex2RWtNCRPer = findViewById(R.id.Ex1Ex2RWtNCRPer);
        Ex1Ex2EAV = findViewById(R.id.Ex1Ex2EAV);
        Xx0toXx3RWtNCRPer = findViewById(R.id.Xx0toXx3RWtNCRPer);
        Xx0toXx3EAV = findViewById(R.id.Xx0toXx3EAV);
        Xx4toXx9RWtNCRPer = findViewById(R.id.Xx4toXx9RWtNCRPer);
        Xx4toXx9EAV = findViewById(R.id.Xx4toXx9EAV);


        // ---- NResult FEILD SHOW -----
        NResultWt = findViewById(R.id.NResultWt);
        NResultAmount = findViewById(R.id.NResultAmount);
        NResultEAV = findViewById(R.id.NResultEAV);

        // ---- OthDeductionAmt FEILD SHOW -----
        OthDeductionAmt = findViewById(R.id.OthDeductionAmtTV);
        MSYAmt = findViewById(R.id.MSYAmtTV);

        // ---- RPChadtu FEILD SHOW -----
        RPChadtu = findViewById(R.id.RPChadtuTV);
        // RPChadtu and PolishChadtu receive ratios computed from weights and pieces, with topper
        // comparison, rather than getter values.
        PolishChadtu = findViewById(R.id.PolishChadtuTV);

        SJFAmt = findViewById(R.id.SJFAmtTV);
        InterestCostAmt = findViewById(R.id.InterestCostAmtTV);
        PolDeductionAmt = findViewById(R.id.PolDeductionAmtTV);
        WorkType =  findViewById(R.id.WorkTypeTV);
        RoughColour =  findViewById(R.id.RoughColourTV);
        RoughPurity =  findViewById(R.id.RoughPurityTV);
        // Of the Vas views, only VasWtLossPer and VasEAVDiffPer take part in the topper
        // comparison; the rest are plain pass-through values.
        VasExpYield =  findViewById(R.id.VasExpYield);
        VasWtLossPer =  findViewById(R.id.VasWtLossPer);
        TillDatePaybleAmt =  findViewById(R.id.TillDatePaybleAmt);
        CV_CheckedWt =  findViewById(R.id.CV_CheckedWt);
        R0WtPer =  findViewById(R.id.R0WtPer);
        R0PenaltyPerCt =  findViewById(R.id.R0PenaltyPerCt);
        R1WtPer =  findViewById(R.id.R1WtPer);
        R1PenaltyPerCt =  findViewById(R.id.R1PenaltyPerCt);
        R2WtPer =  findViewById(R.id.R2WtPer);
        R2PenaltyPerCt =  findViewById(R.id.R2PenaltyPerCt);
        VasExpEAV =  findViewById(R.id.VasExpEAV);
        VasEAVDiffPer =  findViewById(R.id.VasEAVDiffPer);
        // The invoice received date feeds three outputs: its own view plus the pending and return
        // day counts.
        InvoiceReceivedDt =  findViewById(R.id.InvoiceReceivedDtTV);
        Back_LabourAmt =  findViewById(R.id.Back_LabourAmtTV);
        SamVas_LabDiff =  findViewById(R.id.SamVas_LabDiffTV);


          //created textview hindi lable
        ppldtemp = findViewById(R.id.ppldtemp);
        FinalPPLDtemp = findViewById(R.id.FinalPPLDtemp);
        ppldstatustemp = findViewById(R.id.ppldstatustemp);
        rcfctemp = findViewById(R.id.rcfctemp);
        penddaystemp = findViewById(R.id.penddaystemp);
        rtndaystemp = findViewById(R.id.rtndaystemp);
        reppenddaystemp = findViewById(R.id.reppenddaystemp);
        reprtndaystemp = findViewById(R.id.reprtndaystemp);
        isdatetemp = findViewById(R.id.isdatetemp);
        kapannotemp = findViewById(R.id.kapannotemp);
        rpnotemp = findViewById(R.id.rpnotemp);
        vrnotemp = findViewById(R.id.vrnotemp);
        // Bound to the id roughrttemp. The field name and the id differ, so search by id when
        // editing the layout.
        roughwttemp = findViewById(R.id.roughrttemp);
        returndatetemp = findViewById(R.id.returndatetemp);
        polishwttemp = findViewById(R.id.polishwttemp);
        polishpctemp = findViewById(R.id.polishpctemp);
        roughrejwttemp = findViewById(R.id.roughrejwttemp);
        paymenttemp = findViewById(R.id.paymenttemp);
        repreturntemp = findViewById(R.id.repreturnontemp);
        repreturnwttemp = findViewById(R.id.repreturnwttemp);
        repairlostwttemp = findViewById(R.id.repairlosstemp);
        perpctemp = findViewById(R.id.perpctemp);
        remarktemp = findViewById(R.id.remarktemp);
        batchnotemp = findViewById(R.id.batchnotemp);
        repissueontemp = findViewById(R.id.RepIssueOntemp);
        repisswttemp = findViewById(R.id.RepIssWttemp);
        plnpertemp = findViewById(R.id.plnpertemp);
        rejpertemp = findViewById(R.id.rejpertemp);
        sievetemp = findViewById(R.id.sievetemp);

        // ---- KUNDAN WORK TYPE VS EAV SUMMARY (HINDI) -----
        Minus2RWtNCRNPertemp = findViewById(R.id.Minus2RWtNCRNPertemp);
        Minus2EAVtemp = findViewById(R.id.Minus2EAVtemp);
        StarRWtNCRNPertemp = findViewById(R.id.StarRWtNCRNPertemp);
        StarEAVtemp = findViewById(R.id.StarEAVtemp);
        MeleeRWtNCRNPertemp = findViewById(R.id.MeleeRWtNCRNPertemp);
        MeleeEAVtemp = findViewById(R.id.MeleeEAVtemp);
        Plus11RWtNCRNPertemp = findViewById(R.id.Plus11RWtNCRNPertemp);
        Plus11EAVtemp = findViewById(R.id.Plus11EAVtemp);
        PointerRWtNCRNPertemp = findViewById(R.id.PointerRWtNCRNPertemp);
        PointerEAVtemp = findViewById(R.id.PointerEAVtemp);
        NattsRWtNCPertemp = findViewById(R.id.NattsRWtNCPertemp);
        NattsEAVtemp = findViewById(R.id.NattsEAVtemp);
        ColourRWtPertemp = findViewById(R.id.ColourRWtPertemp);
        ColourEAVtemp = findViewById(R.id.ColourEAVtemp);

        // ---- REPAIR WORK TYPE VS EAV SUMMARY -----
        RepairRWtPertemp = findViewById(R.id.RepairRWtPertemp);
        RepairEAVtemp = findViewById(R.id.RepairEAVtemp);

        // ---- POLISH WORK TYPE VS EAV SUMMARY -----
        SdRWtNCRPertemp = findViewById(R.id.SdRWtNCRPertemp);
        SdEAVtemp = findViewById(R.id.SdEAVtemp);
        Dlx0RWtNCRPertemp = findViewById(R.id.Dlx0RWtNCRPertemp);
        Dlx0EAVtemp = findViewById(R.id.Dlx0EAVtemp);
        Dlx1Ex0RWtNCRPertemp = findViewById(R.id.Dlx1Ex0RWtNCRPertemp);
        Dlx1Ex0EAVtemp = findViewById(R.id.Dlx1Ex0EAVtemp);
        Ex1Ex2RWtNCRPertemp = findViewById(R.id.Ex1Ex2RWtNCRPertemp);
        Ex1Ex2EAVtemp = findViewById(R.id.Ex1Ex2EAVtemp);
        Xx0toXx3RWtNCRPertemp = findViewById(R.id.Xx0toXx3RWtNCRPertemp);
        Xx0toXx3EAVtemp = findViewById(R.id.Xx0toXx3EAVtemp);
        Xx4toXx9RWtNCRPertemp = findViewById(R.id.Xx4toXx9RWtNCRPertemp);
        Xx4toXx9EAVtemp = findViewById(R.id.Xx4toXx9EAVtemp);


        // ---- NResult FEILD SHOW -----
        NResultWttemp = findViewById(R.id.NResultWttemp);
        NResultAmounttemp = findViewById(R.id.NResultAmounttemp);
        NResultEAVtemp = findViewById(R.id.NResultEAVtemp);

        // ---- OthDeductionAmt FEILD SHOW -----
        OthDeductionAmttemp = findViewById(R.id.OthDeductionAmttemp);
        MSYAmttemp = findViewById(R.id.MSYAmttemp);

        // ---- RPChadtu FEILD SHOW -----
        RPChadtutemp = findViewById(R.id.rpchadtutemp);
        PolishChadtutemp = findViewById(R.id.polishchadtutemp);

        SJFAmttemp = findViewById(R.id.SJFAmttemp);
        InterestCostAmttemp = findViewById(R.id.InterestCostAmttemp);
        PolDeductionAmttemp = findViewById(R.id.PolDeductionAmttemp);
        WorkTypetemp =  findViewById(R.id.WorkTypetemp);
        RoughColourtemp =  findViewById(R.id.RoughColourtemp);
        RoughPuritytemp =  findViewById(R.id.RoughPuritytemp);
        VasExpYieldtemp =  findViewById(R.id.VasExpYieldtemp);
        VasWtLossPertemp =  findViewById(R.id.VasWtLossPertemp);
        TillDatePaybleAmttemp =  findViewById(R.id.TillDatePaybleAmttemp);
        CV_CheckedWttemp =  findViewById(R.id.CV_CheckedWttemp);
        R0WtPertemp =  findViewById(R.id.R0WtPertemp);
        R0PenaltyPerCttemp =  findViewById(R.id.R0PenaltyPerCttemp);
        R1WtPertemp =  findViewById(R.id.R1WtPertemp);
        R1PenaltyPerCttemp =  findViewById(R.id.R1PenaltyPerCttemp);
        R2WtPertemp =  findViewById(R.id.R2WtPertemp);
        R2PenaltyPerCttemp =  findViewById(R.id.R2PenaltyPerCttemp);
        VasExpEAVtemp =  findViewById(R.id.VasExpEAVtemp);
        VasEAVDiffPertemp =  findViewById(R.id.VasEAVDiffPertemp);
        InvoiceReceivedDttemp =  findViewById(R.id.InvoiceReceivedDttemp);
        Back_LabourAmttemp =  findViewById(R.id.Back_LabourAmttemp);
        SamVas_LabDifftemp =  findViewById(R.id.SamVas_LabDifftemp);

        // Captured once and reused for the return-date check further down. The remark logic may
        // replace it with a fresh reading, so both uses see nearly the same moment.
        Date datenow = new Date();

        // repair labour (labour amount minus repair loss amount)
        float repairLossAmt = 0;
        // Both start at zero, so a parse failure leaves zero in place. repAmt then prints as "0"
        // for payment, and a zero repairLossAmt sends the remark to the date-based wording.
        float repAmt = 0;
        // repairLossAmt is parsed before the labour amount. If only the labour string is bad, the
        // loss keeps its parsed value and still drives the remark. A zero labour amount skips the
        // subtraction and leaves repAmt at 0. Example: labour "5000" and loss "200" give repAmt
        // 4800.
        try{
            repairLossAmt = Float.parseFloat(thirdParty.getRepairLossAmt());
            if(Float.parseFloat(thirdParty.getLabourAmt())!=0){
                repAmt = Float.parseFloat(thirdParty.getLabourAmt()) - repairLossAmt;
            }
        }catch (Exception e){
            // Float.parseFloat throws NumberFormatException on unparsable text and
            // NullPointerException on null; both end up here.
            repAmt = 0;
        }

        // topper repair labour pcs
        float toppRepPcs = 0;
        // Computes the topper's per-piece labour as (labour - repair loss) / polish pieces, and
        // only when labour is nonzero. Example: labour 5000, loss 200 and 120 pieces give 40.0.
        try {
            final float toppRepLabourAmt = Float.parseFloat(topper.getLabourAmt());
            final float toppRepLossAmt = Float.parseFloat(topper.getRepairLossAmt());
            // All three topper strings are parsed before any check, so one bad value zeroes the
            // result even when labour is zero.
            final float toppPolPcs = Float.parseFloat(topper.getPolishPcs());

            if(toppRepLabourAmt!=0) {

                final float toppLab = toppRepLabourAmt - toppRepLossAmt;
                // Checking both the net labour and the piece count for zero keeps the float
                // division from producing Infinity or NaN. Either zero yields 0.
                if (toppLab != 0 && toppPolPcs != 0) {
                    toppRepPcs = (toppLab / toppPolPcs);
                } else {
                    toppRepPcs = 0;
                }
            }
        }catch (Exception e){
            toppRepPcs = 0;
        }

        // repair labour pcs
        float repPcs = 0;
        // Same formula as the topper block, applied to the record's own fields. The result becomes
        // perpc's main figure.
        try {
            final float repLabourAmt = Float.parseFloat(thirdParty.getLabourAmt());
            final float repLossAmt = Float.parseFloat(thirdParty.getRepairLossAmt());
            final float polPcs = Float.parseFloat(thirdParty.getPolishPcs());

            // A zero labour amount leaves repPcs at 0 without looking at the piece count.
            if(repLabourAmt!=0) {

                final float lab = repLabourAmt - repLossAmt;
                if (lab != 0 && polPcs != 0) {
                    repPcs = (lab / polPcs);
                } else {
                    repPcs = 0;
                }
            }
        }catch (Exception e){
            repPcs = 0;
        }

        // Repair weight change is returned weight minus issued weight, so a loss comes out
        // negative: issued 10.50 and returned 10.25 give -0.25. If either string fails to parse,
        // the value stays 0.
        float repairReturnWt = 0;
        try {
            final float repIssWt = Float.parseFloat(thirdParty.getRepIssWt());
            final float repRetWt = Float.parseFloat(thirdParty.getRepReturnWt());
            repairReturnWt = repRetWt - repIssWt;
        }catch (Exception e){
        }

        // Despite its name, toppRepPcsDiff holds this record's repPcs, while Topperrepi holds the
        // topper's toppRepPcs, both to three decimals. toppRepPcsWtLossDiff holds the repair
        // weight change. repLabourAmtDiff holds the payment rounded half-up to whole units, e.g.
        // 1234.6 gives "1235". String.format uses the device default locale, so the decimal mark
        // can be a comma.
        String toppRepPcsDiff = String.format("%.3f",repPcs);
        String Topperrepi = String.format("%.3f",toppRepPcs);
        String toppRepPcsWtLossDiff = String.format("%.3f",repairReturnWt);
        String repLabourAmtDiff = String.format("%.0f", repAmt);

        // Code 1 appends "(Topper)", code 2 appends the topper's figure, and any other code shows
        // the plain value. Every compared field below repeats this three-way choice. Example with
        // code 2: "40.000  (38.500)", with two spaces before the bracket.
        if(topper.getCode()==1){
            perpc.setText(toppRepPcsDiff+"  "+"(Topper)");
        }else if(topper.getCode()==2) {
            perpc.setText(toppRepPcsDiff+"  "+"("+Topperrepi+")");
        }else{
            perpc.setText(toppRepPcsDiff);
        }

        // Appends a status phrase directly onto the record's remark, with no separator. A positive
        // repair loss gives "Repair Loss Considered"; otherwise the repair issue date chooses the
        // phrase.
        String remarkText = thirdParty.getRemark();
        // The test is strictly positive: a zero or negative loss, or a failed parse that left 0,
        // falls through to the date check.
        if(repairLossAmt > 0) {
            remarkText = remarkText + "Repair Loss Considered";
        }else {
            SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd" );
            // A null repair issue date throws inside this try, and the remark then keeps only the
            // record's own text.
            try {
                Date issue = thirdParty.getRepIssueOn();
                datenow = new Date();
                // A repair issue date later than now is read as no repair issued yet. The same
                // future-date convention marks not-yet-happened events for every date on this
                // screen.
                if(issue.after(datenow)){
                    remarkText = remarkText + "No repair Issued (yet)";
                }else{
                    remarkText = remarkText + "Deduction of Repair Loss Amount Pending";
                }
            } catch (Exception e) {
            }
        }


        // ---- KUNDAN WORK TYPE VS EAV SUMMARY -----
        if(topper.getCode()==1){
            Minus2RWtNCRNPer.setText(thirdParty.getMinus2RWtNCRNPer()+"  "+"(Topper)");
            Minus2EAV.setText(thirdParty.getMinus2EAV()+"  "+"(Topper)");
            StarRWtNCRNPer.setText(thirdParty.getStarRWtNCRNPer()+"  "+"(Topper)");
            StarEAV.setText(thirdParty.getStarEAV()+"  "+"(Topper)");
            MeleeRWtNCRNPer.setText(thirdParty.getMeleeRWtNCRNPer()+"  "+"(Topper)");
            MeleeEAV.setText(thirdParty.getMeleeEAV()+"  "+"(Topper)");
            Plus11RWtNCRNPer.setText(thirdParty.getPlus11RWtNCRNPer()+"  "+"(Topper)");
            Plus11EAV.setText(thirdParty.getPlus11EAV()+"  "+"(Topper)");
            PointerRWtNCRNPer.setText(thirdParty.getPointerRWtNCRNPer()+"  "+"(Topper)");
            PointerEAV.setText(thirdParty.getPointerEAV()+"  "+"(Topper)");
            NattsRWtNCPer.setText(thirdParty.getNattsRWtNCPer()+"  "+"(Topper)");
            NattsEAV.setText(thirdParty.getNattsEAV()+"  "+"(Topper)");
            ColourRWtPer.setText(thirdParty.getColourRWtPer()+"  "+"(Topper)");
            ColourEAV.setText(thirdParty.getColourEAV()+"  "+"(Topper)");

            // ---- POLISH WORK TYPE VS EAV SUMMARY -----
            SdRWtNCRPer.setText(thirdParty.getSdRWtNCRPer()+"  "+"(Topper)");
            SdEAV.setText(thirdParty.getSdEAV()+"  "+"(Topper)");
            Dlx0RWtNCRPer.setText(thirdParty.getDlx0RWtNCRPer()+"  "+"(Topper)");
            Dlx0EAV.setText(thirdParty.getDlx0EAV()+"  "+"(Topper)");
            Dlx1Ex0RWtNCRPer.setText(thirdParty.getDlx1Ex0RWtNCRPer()+"  "+"(Topper)");
            Dlx1Ex0EAV.setText(thirdParty.getDlx1Ex0EAV()+"  "+"(Topper)");
            Ex1Ex2RWtNCRPer.setText(thirdParty.getEx1Ex2RWtNCRPer()+"  "+"(Topper)");
            Ex1Ex2EAV.setText(thirdParty.getEx1Ex2EAV()+"  "+"(Topper)");
            Xx0toXx3RWtNCRPer.setText(thirdParty.getXx0toXx3RWtNCRPer()+"  "+"(Topper)");
            Xx0toXx3EAV.setText(thirdParty.getXx0toXx3EAV()+"  "+"(Topper)");
            Xx4toXx9RWtNCRPer.setText(thirdParty.getXx4toXx9RWtNCRPer()+"  "+"(Topper)");
            Xx4toXx9EAV.setText(thirdParty.getXx4toXx9EAV()+"  "+"(Topper)");

            // ---- NResult FEILD SHOW (TOPPER) -----
            NResultEAV.setText(thirdParty.getNResultEAV()+"  "+"(Topper)");
            // ---- VASNET FEILD SHOW (TOPPER) -----
            VasWtLossPer.setText(thirdParty.getVasWtLossPer()+"  "+"(Topper)");
            // VasWtLossPer and VasEAVDiffPer are the only Vas fields compared. The other Vas views
            // are filled plainly further down, whatever the code.
            VasEAVDiffPer.setText(thirdParty.getVasEAVDiffPer()+"  "+"(Topper)");

        }else if(topper.getCode() == 2){

            // ---- KUNDAN WORK TYPE VS EAV SUMMARY  (COMPARE TO TOPPER) -----
            Minus2RWtNCRNPer.setText(thirdParty.getMinus2RWtNCRNPer()+"  "+"("+topper.getMinus2RWtNCRNPer()+")");
            Minus2EAV.setText(thirdParty.getMinus2EAV()+"  "+"("+topper.getMinus2EAV()+")");
            StarRWtNCRNPer.setText(thirdParty.getStarRWtNCRNPer()+"  "+"("+topper.getStarRWtNCRNPer()+")");
            StarEAV.setText(thirdParty.getStarEAV()+"  "+"("+topper.getStarEAV()+")");
            MeleeRWtNCRNPer.setText(thirdParty.getMeleeRWtNCRNPer()+"  "+"("+topper.getMeleeRWtNCRNPer()+")");
            MeleeEAV.setText(thirdParty.getMeleeEAV()+"  "+"("+topper.getMeleeEAV()+")");
            Plus11RWtNCRNPer.setText(thirdParty.getPlus11RWtNCRNPer()+"  "+"("+topper.getPlus11RWtNCRNPer()+")");
            Plus11EAV.setText(thirdParty.getPlus11EAV()+"  "+"("+topper.getPlus11EAV()+")");
            PointerRWtNCRNPer.setText(thirdParty.getPointerRWtNCRNPer()+"  "+"("+topper.getPointerRWtNCRNPer()+")");
            PointerEAV.setText(thirdParty.getPointerEAV()+"  "+"("+topper.getPointerEAV()+")");
            NattsRWtNCPer.setText(thirdParty.getNattsRWtNCPer()+"  "+"("+topper.getNattsRWtNCPer()+")");
            NattsEAV.setText(thirdParty.getNattsEAV()+"  "+"("+topper.getNattsEAV()+")");
            ColourRWtPer.setText(thirdParty.getColourRWtPer()+"  "+"("+topper.getColourRWtPer()+")");
            ColourEAV.setText(thirdParty.getColourEAV()+"  "+"("+topper.getColourEAV()+")");

            // ---- POLISH WORK TYPE VS EAV SUMMARY (COMPARE TO TOPPER) -----
            SdRWtNCRPer.setText(thirdParty.getSdRWtNCRPer()+"  "+"("+topper.getSdRWtNCRPer()+")");
            SdEAV.setText(thirdParty.getSdEAV()+"  "+"("+topper.getSdEAV()+")");
            Dlx0RWtNCRPer.setText(thirdParty.getDlx0RWtNCRPer()+"  "+"("+topper.getDlx0RWtNCRPer()+")");
            Dlx0EAV.setText(thirdParty.getDlx0EAV()+"  "+"("+topper.getDlx0EAV()+")");
            Dlx1Ex0RWtNCRPer.setText(thirdParty.getDlx1Ex0RWtNCRPer()+"  "+"("+topper.getDlx1Ex0RWtNCRPer()+")");
            Dlx1Ex0EAV.setText(thirdParty.getDlx1Ex0EAV()+"  "+"("+topper.getDlx1Ex0EAV()+")");
            Ex1Ex2RWtNCRPer.setText(thirdParty.getEx1Ex2RWtNCRPer()+"  "+"("+topper.getEx1Ex2RWtNCRPer()+")");
            Ex1Ex2EAV.setText(thirdParty.getEx1Ex2EAV()+"  "+"("+topper.getEx1Ex2EAV()+")");
            Xx0toXx3RWtNCRPer.setText(thirdParty.getXx0toXx3RWtNCRPer()+"  "+"("+topper.getXx0toXx3RWtNCRPer()+")");
            Xx0toXx3EAV.setText(thirdParty.getXx0toXx3EAV()+"  "+"("+topper.getXx0toXx3EAV()+")");
            Xx4toXx9RWtNCRPer.setText(thirdParty.getXx4toXx9RWtNCRPer()+"  "+"("+topper.getXx4toXx9RWtNCRPer()+")");
            Xx4toXx9EAV.setText(thirdParty.getXx4toXx9EAV()+"  "+"("+topper.getXx4toXx9EAV()+")");

            // ---- NResult FEILD SHOW -----
            NResultEAV.setText(thirdParty.getNResultEAV()+"  "+"("+topper.getNResultEAV()+")");
            // ---- VASNET FEILD SHOW -----
            VasWtLossPer.setText(thirdParty.getVasWtLossPer()+"  "+"("+topper.getVasWtLossPer()+")");
            VasEAVDiffPer.setText(thirdParty.getVasEAVDiffPer()+"  "+"("+topper.getVasEAVDiffPer()+")");
        }
        else{

            // ---- KUNDAN WORK TYPE VS EAV SUMMARY -----
            Minus2RWtNCRNPer.setText(thirdParty.getMinus2RWtNCRNPer());
            Minus2EAV.setText(thirdParty.getMinus2EAV());
            StarRWtNCRNPer.setText(thirdParty.getStarRWtNCRNPer());
            StarEAV.setText(thirdParty.getStarEAV());
            MeleeRWtNCRNPer.setText(thirdParty.getMeleeRWtNCRNPer());
            MeleeEAV.setText(thirdParty.getMeleeEAV());
            Plus11RWtNCRNPer.setText(thirdParty.getPlus11RWtNCRNPer());
            Plus11EAV.setText(thirdParty.getPlus11EAV());
            PointerRWtNCRNPer.setText(thirdParty.getPointerRWtNCRNPer());
            PointerEAV.setText(thirdParty.getPointerEAV());
            NattsRWtNCPer.setText(thirdParty.getNattsRWtNCPer());
            NattsEAV.setText(thirdParty.getNattsEAV());
            ColourRWtPer.setText(thirdParty.getColourRWtPer());
            ColourEAV.setText(thirdParty.getColourEAV());

            // ---- POLISH WORK TYPE VS EAV SUMMARY -----
            SdRWtNCRPer.setText(thirdParty.getSdRWtNCRPer());
            SdEAV.setText(thirdParty.getSdEAV());
            Dlx0RWtNCRPer.setText(thirdParty.getDlx0RWtNCRPer());
            Dlx0EAV.setText(thirdParty.getDlx0EAV());
            Dlx1Ex0RWtNCRPer.setText(thirdParty.getDlx1Ex0RWtNCRPer());
            Dlx1Ex0EAV.setText(thirdParty.getDlx1Ex0EAV());
            Ex1Ex2RWtNCRPer.setText(thirdParty.getEx1Ex2RWtNCRPer());
            Ex1Ex2EAV.setText(thirdParty.getEx1Ex2EAV());
            Xx0toXx3RWtNCRPer.setText(thirdParty.getXx0toXx3RWtNCRPer());
            Xx0toXx3EAV.setText(thirdParty.getXx0toXx3EAV());
            Xx4toXx9RWtNCRPer.setText(thirdParty.getXx4toXx9RWtNCRPer());
            Xx4toXx9EAV.setText(thirdParty.getXx4toXx9EAV());

            // ---- NResult FEILD SHOW -----
            NResultEAV.setText(thirdParty.getNResultEAV());
            // ---- VASNET FEILD SHOW -----
            VasWtLossPer.setText(thirdParty.getVasWtLossPer());
            VasEAVDiffPer.setText(thirdParty.getVasEAVDiffPer());
        }

        // These sit outside the code branches, so they never carry a topper suffix: the NResult
        // weight and amount here, and the repair RWt/EAV pair just below.
        NResultWt.setText(thirdParty.getNResultWt());
        NResultAmount.setText(thirdParty.getNResultAmount());
        // ---- OthDeductionAmt FEILD SHOW -----
        OthDeductionAmt.setText(thirdParty.getOthDeductionAmt());
        MSYAmt.setText(thirdParty.getMSYAmt());



        RepairRWtPer.setText(thirdParty.getRepairRWtPer());
        RepairEAV.setText(thirdParty.getRepairEAV());


        // Identifiers and weights go in as raw strings, while payment, repair weight change and
        // remark use the figures computed above.
        rpno.setText(thirdParty.getRPNo());
        batchno.setText(thirdParty.getBatchNo());
        vrno.setText(thirdParty.getVRNo());
        kapanno.setText(thirdParty.getKapanNo());
        roughwt.setText(thirdParty.getRoughWt());
        polishwt.setText(thirdParty.getPolishWt());
        polishpc.setText(thirdParty.getPolishPcs());
        roughrejwt.setText(thirdParty.getRoughRejWt());
        // Shows the labour amount after repair loss rounded to whole units, not the raw labour
        // amount.
        payement.setText(repLabourAmtDiff);
        repreturnwt.setText(thirdParty.getRepReturnWt());
        // Shows returned minus issued repair weight to three decimals, e.g. "-0.250".
        repairlostwt.setText(toppRepPcsWtLossDiff);
        remark.setText(remarkText);
        repisswt.setText(thirdParty.getRepIssWt());
        sieve.setText(thirdParty.getSieve());

        // Amounts, work type, rough details and the Vas expectations are passed through unchanged.
        SJFAmt.setText(thirdParty.getSJFAmt());
        InterestCostAmt.setText(thirdParty.getInterestCostAmt());
        PolDeductionAmt.setText(thirdParty.getPolDeductionAmt());
        WorkType.setText(thirdParty.getWorkType());
        RoughPurity.setText(thirdParty.getRoughPurity());
        RoughColour.setText(thirdParty.getRoughColour());
        VasExpYield.setText(thirdParty.getVasExpYield());
        TillDatePaybleAmt.setText(thirdParty.getTillDatePaybleAmt());
        // Several views take getters named differently from the view. The checked-weight view gets
        // getCV_CheckedPcs. The R0 to R2 weight-percent views get the piece percentages, and the
        // penalty views get the deduction rates.
        CV_CheckedWt.setText(thirdParty.getCV_CheckedPcs());
        R0WtPer.setText(thirdParty.getR0PcsPer());
        R0PenaltyPerCt.setText(thirdParty.getR0DedRate());
        R1WtPer.setText(thirdParty.getR1PcsPer());
        R1PenaltyPerCt.setText(thirdParty.getR1DedRate());
        R2WtPer.setText(thirdParty.getR2PcsPer());
        R2PenaltyPerCt.setText(thirdParty.getR2DedRate());
        VasExpEAV.setText(thirdParty.getVasExpEAV());

        // Each of these two setters has its own try, so a failure in one leaves that view as it
        // was and does not stop the other.
        try {
            Back_LabourAmt.setText(thirdParty.getBack_LabourAmt());
        }catch (Exception e){

        }
        try {
            SamVas_LabDiff.setText(thirdParty.getSamVas_LabDiff());
        }catch (Exception e){

        }
        // An invoice date later than now shows "Not Received". Otherwise the date prints as
        // two-digit day and month and four-digit year, separated by dashes. A null date throws,
        // and the view is left unchanged.
        try {
            Date today = Calendar.getInstance().getTime();
            Date crdate = thirdParty.getInvoiceReceivedDt();

            if(crdate.compareTo(today) > 0) {
                InvoiceReceivedDt.setText("Not Received");
            }else {
                InvoiceReceivedDt.setText(new SimpleDateFormat("dd-MM-yyyy").format(thirdParty.getInvoiceReceivedDt()));
            }
        }catch (Exception e){

        }


        // The issue date and both repair dates share one try. A failure on the issue date
        // therefore also leaves the repair return and issue views unfilled.
        try {
            isdate.setText(new SimpleDateFormat("dd-MM-yyyy").format(thirdParty.getIsDate()));
            Date today = Calendar.getInstance().getTime();


            // Compared with a fresh calendar reading rather than datenow; a future repair date
            // prints as an empty string.
            if(thirdParty.getRepReturnOn().compareTo(today) > 0){
                repreturnon.setText("");
            }else {
                repreturnon.setText(new SimpleDateFormat("dd-MM-yyyy").format(thirdParty.getRepReturnOn()));
            }

            if(thirdParty.getRepIssueOn().compareTo(today) > 0){
                repissueon.setText("");
            }else {
                repissueon.setText(new SimpleDateFormat("dd-MM-yyyy").format(thirdParty.getRepIssueOn()));
            }

        }catch (Exception e){

        }

        // Uses datenow from earlier instead of a new clock reading. Date.after is strict, so a
        // return date equal to datenow to the millisecond still shows "Not returned".
        try {
            if (datenow.after(thirdParty.getReturnDate())) {
                returndate.setText(new SimpleDateFormat("dd-MM-yyyy").format(thirdParty.getReturnDate()));
            }else{
                returndate.setText("Not returned");
            }

        }catch (Exception e){

        }

        // Polish yield percent is polish weight / (rough weight - rejected weight) * 100, e.g. 3.2
        // / (10 - 2) * 100 = 40.00. It is computed before the code check, so a bad record field
        // skips every branch and leaves the view unchanged.
        try {
            float pl = ((Float.parseFloat(thirdParty.getPolishWt()))/(Float.parseFloat(thirdParty.getRoughWt())-Float.parseFloat(thirdParty.getRoughRejWt()))) * 100;
            if(topper.getCode()==1){
                String toppplnper = String.format("%.2f",pl);
                plnper.setText(toppplnper+" "+"(Topper)");
            }else if(topper.getCode()==2){
                // Code 2 compares only when the topper's polish weight and net rough weight are
                // both nonzero. Otherwise the record's yield is shown alone, without "(Topper)".
                if(Float.parseFloat(topper.getPolishWt())!=0 && Float.parseFloat(topper.getRoughWt())-Float.parseFloat(topper.getRoughRejWt())!=0) {

                    // The topper's yield uses the same formula on the topper's strings, e.g. 3.0 /
                    // (10 - 2.5) * 100 = 40.00.
                    float toppPlnPer = ((Float.parseFloat(topper.getPolishWt())) / (Float.parseFloat(topper.getRoughWt()) - Float.parseFloat(topper.getRoughRejWt()))) * 100;
                    String toppplnper = String.format("%.2f",pl);
                    String toppplnper2 = String.format("%.2f",toppPlnPer);

                    // Produces text such as "40.00 (40.00)", with one space before the bracket,
                    // unlike the two spaces used by most other compared fields.
                    plnper.setText(toppplnper+" "+"("+toppplnper2+")");
                }else{
                    String toppplnper = String.format("%.2f",pl);
                    plnper.setText(toppplnper);
                }
            }else{
                String toppplnper = String.format("%.2f",pl);
                plnper.setText(toppplnper);
            }

        }catch (Exception e){
        }

        // Rejection percent is rejected weight / rough weight * 100, e.g. 2 / 10 * 100 = 20.00.
        // Unlike the yield, it is recomputed inside each branch.
        try {
            if(topper.getCode()==1){
                float rj = (Float.parseFloat(thirdParty.getRoughRejWt()))/(Float.parseFloat(thirdParty.getRoughWt())) * 100;
                String toppproughper2 = String.format("%.2f",rj);
                rejper.setText(toppproughper2+"  "+"(Topper)");
            }
            else if(topper.getCode()==2){

                // The comparison needs a nonzero topper rejected weight as well as a nonzero
                // topper rough weight. A topper with no rejection therefore falls back to the
                // record's plain value.
                if(Float.parseFloat(topper.getRoughRejWt())!=0 && Float.parseFloat(topper.getRoughWt())!=0) {
                    float rj = (Float.parseFloat(thirdParty.getRoughRejWt())) / (Float.parseFloat(thirdParty.getRoughWt())) * 100;
                    float toppproughper = (Float.parseFloat(topper.getRoughRejWt())) / (Float.parseFloat(topper.getRoughWt())) * 100;
                    String rejwt = String.format("%.2f",rj);
                    String topperrejwt = String.format("%.2f",toppproughper);

                    rejper.setText(rejwt+"  "+"("+topperrejwt+")");
                }else{
                    float rj = (Float.parseFloat(thirdParty.getRoughRejWt())) / (Float.parseFloat(thirdParty.getRoughWt())) * 100;
                    String rejwt = String.format("%.2f",rj);
                    rejper.setText(rejwt);
                }
            }else{
                float rj = (Float.parseFloat(thirdParty.getRoughRejWt())) / (Float.parseFloat(thirdParty.getRoughWt())) * 100;
                String rejwt = String.format("%.2f",rj);
                rejper.setText(rejwt);
            }

        }catch (Exception e){
        }

        // PPLD, final PPLD, PPLD status and RCFC are passed through unchanged.
        ppld.setText(thirdParty.getPPLD());
        FinalPPLDTV.setText(thirdParty.getFinalPPLD());
        ppldstatus.setText(thirdParty.getPPLDStatus());
        rcfc.setText(thirdParty.getRCFC());
        // ---Days difference Pending --
        try {
            Date today = Calendar.getInstance().getTime();
            Date crdate = thirdParty.getInvoiceReceivedDt();

            // An invoice date at or before now counts as returned. Otherwise the count runs from
            // the issue date to now, e.g. 10 days 5 hours gives "10 Days".
            if(crdate.compareTo(today) <= 0){
                penddays.setText("Returned");
            }else {

                int diff = (int) ((today.getTime() - thirdParty.getIsDate().getTime()) / (1000 * 60 * 60 * 24));
                penddays.setText(diff + " Days");
            }

        }catch (Exception e){
            penddays.setText("");
        }
        // --- RtnDays difference Pending --
        try {
            Date today = Calendar.getInstance().getTime();
            Date crdate = thirdParty.getInvoiceReceivedDt();

            // A future invoice date shows "Not Return". Otherwise the count runs from the issue
            // date to the invoice date itself.
            if(crdate.compareTo(today) > 0){
                rtndays.setText("Not Return");
            }else {

                int diff = (int) ((crdate.getTime() - thirdParty.getIsDate().getTime()) / (1000 * 60 * 60 * 24));
                rtndays.setText(diff + " Days");
            }

        }catch (Exception e){
            rtndays.setText("");
        }
        // --- RepPendDays difference Pending --
        try {
            Date today = Calendar.getInstance().getTime();
            Date crdate = thirdParty.getRepIssueOn();

            // Three outcomes: repair not issued (future issue date), repair returned (return date
            // at or before now), or the days from repair issue to now while the repair is still
            // out.
            if(crdate.compareTo(today) > 0){
                reppenddays.setText("No Repair Issued (yet)");
            }else {

                if(thirdParty.getRepReturnOn().compareTo(today) <= 0){
                    reppenddays.setText("Repair Returned");
                }else {
                    int diff = (int) ((today.getTime() - thirdParty.getRepIssueOn().getTime()) / (1000 * 60 * 60 * 24));
                    reppenddays.setText(diff + " Days");
                }
            }

        }catch (Exception e){
            reppenddays.setText("");
        }

        // --- RepRtnDays difference Pending --
        try {
            Date today = Calendar.getInstance().getTime();
            Date crdate = thirdParty.getRepIssueOn();

            // Same not-issued and not-returned checks as the pending block, then the days from
            // repair issue to repair return, e.g. 6.5 days apart gives "6 Days".
            if(crdate.compareTo(today) > 0){
                reprtndays.setText("No Repair Issued (yet)");
            }else {

                Date crdate2 = thirdParty.getRepReturnOn();
                if(crdate2.compareTo(today) > 0){
                    reprtndays.setText("Not Repair Return");
                }else {
                    int diff = (int) ((thirdParty.getRepReturnOn().getTime() - thirdParty.getRepIssueOn().getTime()) / (1000 * 60 * 60 * 24));
                    reprtndays.setText(diff + " Days");
                }
            }

        }catch (Exception e){
            reprtndays.setText("");
        }

        // Pieces per net rough weight is polish pieces / (rough weight - rejected weight), e.g.
        // 120 / (10 - 2) = 15.00. Any parse failure leaves RPChadtu unchanged.
        try {

            float rpchd = 0;
            if(topper.getCode()==1){
                rpchd = (Float.parseFloat(thirdParty.getPolishPcs()))/(Float.parseFloat(thirdParty.getRoughWt()) - Float.parseFloat((thirdParty.getRoughRejWt())));
                String toprprchdu = String.format("%.2f",rpchd);
                RPChadtu.setText(toprprchdu+"  "+"(Topper)");
            }else if(topper.getCode()==2){

                // Code 2 adds the topper's ratio only when the topper's pieces and net rough
                // weight are both nonzero. Otherwise the record's ratio is shown alone.
                if(Float.parseFloat(topper.getPolishPcs())!=0 && Float.parseFloat(topper.getRoughWt()) - Float.parseFloat(topper.getRoughRejWt())!=0) {
                    rpchd = (Float.parseFloat(thirdParty.getPolishPcs())) / (Float.parseFloat(thirdParty.getRoughWt()) - Float.parseFloat((thirdParty.getRoughRejWt())));
                    float tt = (Float.parseFloat(topper.getPolishPcs())) / (Float.parseFloat(topper.getRoughWt()) - Float.parseFloat((topper.getRoughRejWt())));
                    String toprP = String.format("%.2f",rpchd);
                    String toprT = String.format("%.2f",tt);
                    RPChadtu.setText(toprP+"  "+"("+toprT+")");
                }else{
                    rpchd = (Float.parseFloat(thirdParty.getPolishPcs()))/(Float.parseFloat(thirdParty.getRoughWt()) - Float.parseFloat((thirdParty.getRoughRejWt())));
                    String toprprchdu = String.format("%.2f",rpchd);
                    RPChadtu.setText(toprprchdu);
                }
            } else{
                rpchd = (Float.parseFloat(thirdParty.getPolishPcs()))/(Float.parseFloat(thirdParty.getRoughWt()) - Float.parseFloat((thirdParty.getRoughRejWt())));
                String toprprchdu = String.format("%.2f",rpchd);
                RPChadtu.setText(toprprchdu);
            }

        }catch (Exception e){
        }

        // Pieces per polish weight is polish pieces / polish weight, e.g. 120 / 3.20 = 37.50.
        // Every branch skips the division when this record's polish weight is zero and then leaves
        // the view unchanged.
        try {
            float plchd = 0;
            if(topper.getCode()==1) {
                // Code 1 has no fallback, so a zero polish weight sets no text at all, not even
                // the suffix.
                if (Float.parseFloat(thirdParty.getPolishWt()) != 0) {

                    plchd = Float.parseFloat(thirdParty.getPolishPcs()) / Float.parseFloat(thirdParty.getPolishWt());
                    String toppplchdn = String.format("%.2f",plchd);

                    PolishChadtu.setText(toppplchdn+"  "+"(Topper)");
                }
            }
            else if(topper.getCode()==2){
                // Both topper values and this record's polish weight must be nonzero for the
                // comparison. If they are not, the plain value is still shown when this record's
                // polish weight allows it.
                if(Float.parseFloat(topper.getPolishPcs())!=0 && Float.parseFloat(topper.getPolishWt())!=0 && Float.parseFloat(thirdParty.getPolishWt())!=0) {
                     plchd = Float.parseFloat(thirdParty.getPolishPcs()) / Float.parseFloat(thirdParty.getPolishWt());
                    float plt = Float.parseFloat(topper.getPolishPcs()) / Float.parseFloat(topper.getPolishWt());
                    String down = String.format("%.2f",plchd);
                    String top = String.format("%.2f",plt);

                    PolishChadtu.setText(down+"  "+"("+top+")");
                }
                else if(Float.parseFloat(thirdParty.getPolishWt())!=0){
                    plchd = Float.parseFloat(thirdParty.getPolishPcs()) / Float.parseFloat(thirdParty.getPolishWt());
                    String toppplchd = String.format("%.2f",plchd);
                    PolishChadtu.setText(toppplchd);
                }
            }
            else{
                // Any other code shows the plain ratio under the same zero-weight guard.
                if(Float.parseFloat(thirdParty.getPolishWt())!=0){
                    plchd = Float.parseFloat(thirdParty.getPolishPcs()) / Float.parseFloat(thirdParty.getPolishWt());
                    String toppplchd = String.format("%.2f",plchd);
                    PolishChadtu.setText(toppplchd);
                }
            }

        }catch (Exception e) {
        }

        // Every value view gets the bold font by asset name. Each call asks Util for the typeface
        // again with the application context. Fonts are applied after all text, so a throw that
        // escapes earlier would skip them.
        isdate.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        rpno.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        batchno.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        vrno.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        kapanno.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        roughwt.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        polishpc.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        returndate.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        polishwt.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        roughrejwt.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        payement.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        repreturnwt.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        repreturnon.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        repairlostwt.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        perpc.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        remark.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        repissueon.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        repisswt.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        rejper.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        plnper.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        ppld.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        FinalPPLDTV.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        ppldstatus.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        rcfc.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        penddays.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        rtndays.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        reppenddays.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        reprtndays.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        sieve.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));


        // ---- KUNDAN WORK TYPE VS EAV SUMMARY SET TYPEFACE-----
        Minus2RWtNCRNPer.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        Minus2EAV.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        StarRWtNCRNPer.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        StarEAV.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        MeleeRWtNCRNPer.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        MeleeEAV.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        Plus11RWtNCRNPer.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        Plus11EAV.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        PointerRWtNCRNPer.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        PointerEAV.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        NattsRWtNCPer.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        NattsEAV.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        ColourRWtPer.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        ColourEAV.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));

        // ---- REPAIR WORK TYPE VS EAV SUMMARY SET TYPEFACE -----
        RepairRWtPer.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        RepairEAV.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));


        // ---- POLISH WORK TYPE VS EAV SUMMARY-----
        SdRWtNCRPer.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        SdEAV.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        Dlx0RWtNCRPer.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        Dlx0EAV.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        Dlx1Ex0RWtNCRPer.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        Dlx1Ex0EAV.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        Ex1Ex2RWtNCRPer.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        Ex1Ex2EAV.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        Xx0toXx3RWtNCRPer.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        Xx0toXx3EAV.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        Xx4toXx9RWtNCRPer.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        Xx4toXx9EAV.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));

        // ---- NResult FEILD SHOW -----
        NResultWt.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        NResultAmount.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        NResultEAV.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));

        // ---- OthDeductionAmt FEILD SHOW -----
        OthDeductionAmt.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        MSYAmt.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));

        // ---- RPChadtu FEILD SHOW -----
        RPChadtu.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        PolishChadtu.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));

        SJFAmt.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        InterestCostAmt.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        PolDeductionAmt.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        WorkType.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        RoughColour.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        RoughPurity.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        VasExpYield.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        VasWtLossPer.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        TillDatePaybleAmt.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        CV_CheckedWt.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        R0WtPer.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        R0PenaltyPerCt.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        R1WtPer.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        R1PenaltyPerCt.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        R2WtPer.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        R2PenaltyPerCt.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        VasExpEAV.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        VasEAVDiffPer.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        InvoiceReceivedDt.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        Back_LabourAmt.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));
        SamVas_LabDiff.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-bold.ttf"));


        // ------------------------- HINDI LABLE SET TYPEFACE ----------------------------------
        isdatetemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        rpnotemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        batchnotemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        vrnotemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        kapannotemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        roughwttemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        returndatetemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        polishwttemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        polishpctemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        roughrejwttemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        paymenttemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        repreturntemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        repreturnwttemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        repairlostwttemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        perpctemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        remarktemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        repissueontemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        repisswttemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        rejpertemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        plnpertemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        ppldtemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        FinalPPLDtemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        rcfctemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        penddaystemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        rtndaystemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        reppenddaystemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        ppldstatustemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        reprtndaystemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        sievetemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));


        // ---- KUNDAN WORK TYPE VS EAV SUMMARY  SET TYPEFACE (HINDI) -----
        Minus2RWtNCRNPertemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        Minus2EAVtemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        StarRWtNCRNPertemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        StarEAVtemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        MeleeRWtNCRNPertemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        MeleeEAVtemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        Plus11RWtNCRNPertemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        Plus11EAVtemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        PointerRWtNCRNPertemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        PointerEAVtemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        NattsRWtNCPertemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        NattsEAVtemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        ColourRWtPertemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        ColourEAVtemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));

        // ---- REPAIR WORK TYPE VS EAV SUMMARY SET TYPEFACE -----
        RepairRWtPertemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        RepairEAVtemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));

        // ---- POLISH WORK TYPE VS EAV SUMMARY SET TYPEFACE -----
        SdRWtNCRPertemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        SdEAVtemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        Dlx0RWtNCRPertemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        Dlx0EAVtemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        Dlx1Ex0RWtNCRPertemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        Dlx1Ex0EAVtemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        Ex1Ex2RWtNCRPertemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        Ex1Ex2EAVtemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        Xx0toXx3RWtNCRPertemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        Xx0toXx3EAVtemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        Xx4toXx9RWtNCRPertemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        Xx4toXx9EAVtemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));

        // ---- NResult FEILD SHOW SET TYPEFACE -----
        NResultWttemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        NResultAmounttemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        NResultEAVtemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));

        // ---- OthDeductionAmt FEILD SHOW SET TYPEFACE -----
        OthDeductionAmttemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        MSYAmttemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));

        // ---- RPChadtu FEILD SHOW SET TYPEFACE -----
        RPChadtutemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        PolishChadtutemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));

        SJFAmttemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        InterestCostAmttemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        PolDeductionAmttemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        WorkTypetemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        RoughPuritytemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        RoughColourtemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        VasExpYieldtemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        VasWtLossPertemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        TillDatePaybleAmttemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        CV_CheckedWttemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        R0WtPertemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        R0PenaltyPerCttemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        R1WtPertemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        R1PenaltyPerCttemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        R2WtPertemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        R2PenaltyPerCttemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        VasExpEAVtemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        VasEAVDiffPertemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        InvoiceReceivedDttemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        Back_LabourAmttemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));
        SamVas_LabDifftemp.setTypeface(Util.getTypeface(getApplicationContext(),"muktavani-regular.ttf"));

    }

    /**
     * Handles the action bar's home item by finishing this activity. Any other item goes to the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // Returning true marks the item as consumed so no other handler acts on it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
