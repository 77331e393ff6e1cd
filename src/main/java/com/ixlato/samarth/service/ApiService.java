/*
 * Declares the back-end calls as a Retrofit interface. Each method names one script path relative
 * to the base URL of the Retrofit instance that creates it, and returns a Call that runs one
 * request when executed or enqueued. GET methods send no parameters. POST methods marked
 * FormUrlEncoded send each Field argument as a form field, and setComplaint sends a multipart
 * body. Many calls that read or change personal records send empcode and password with every
 * request, and the list calls take an offset for paging.
 */
package com.ixlato.samarth.service;

import com.ixlato.samarth.model.CalendarEvent;
import com.ixlato.samarth.model.CompanyAchievement;
import com.ixlato.samarth.model.EmployeeInfo;
import com.ixlato.samarth.model.Feedback;
import com.ixlato.samarth.model.ImpLink;
import com.ixlato.samarth.model.JobOpening;
import com.ixlato.samarth.model.Kaizen;
import com.ixlato.samarth.model.KnowledgeBank;
import com.ixlato.samarth.model.NoticeBoard;
import com.ixlato.samarth.model.Order;
import com.ixlato.samarth.model.Product;
import com.ixlato.samarth.model.ResponseCode;
import com.ixlato.samarth.model.Salary;
import com.ixlato.samarth.model.SalaryMonthYear;
import com.ixlato.samarth.model.SamarthSetu;
import com.ixlato.samarth.model.ThirdParty;
import com.ixlato.samarth.model.TopperEmployee;
import com.ixlato.samarth.model.Update;
import com.ixlato.samarth.model.UploadCheck;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit builds the implementation at run time from these annotations. A typo in a path or field
 * name therefore shows up only when the request runs, not at compile time. Method names and script
 * names often differ, so match a call to the server by its path string.
 */
public interface ApiService {


    @GET("checkUpdate.php")
    Call<Update> checkUpdate();

    /**
     * getNoticeBoardNew and getNoticeBoard call different scripts but return the same type. The
     * job opening and company achievement pairs below work the same way.
     */
    @GET("getNoticeBoardNew.php")
    Call<ArrayList<NoticeBoard>> getNoticeBoardNew();

    @GET("getNoticeBoard.php")
    Call<ArrayList<NoticeBoard>> getNoticeBoard();

    @GET("getCategories.php")
    Call<ArrayList<String>> getCategories();


    @GET("getJobOpenings.php")
    Call<ArrayList<JobOpening>> getJobOpenings();

    @GET("getJobOpeningsNew.php")
    Call<ArrayList<JobOpening>> getJobOpeningsNew();

    /**
     * month and year are sent as ints here but as Strings in the login calls. Retrofit writes both
     * as their text, so 3 and "3" reach the server identically, while "03" would not.
     */
    @POST("getCalendarByMonth.php")
    @FormUrlEncoded
    Call<ArrayList<CalendarEvent>> getCalendarByMonth(@Field("month") int month, @Field("year") int year);

    @POST("getCalendarSearch.php")
    @FormUrlEncoded
    Call<ArrayList<CalendarEvent>> getCalendarSearch(@Field("query") String query);

    @POST("getJobOpeningsNewById.php")
    @FormUrlEncoded
    Call<JobOpening> getJobOpeningsNewById(@Field("id") int id);

    /**
     * The method name leaves out the ByMonth in its path; month and year select which records are
     * returned.
     */
    @POST("getTopperEmployeesByMonth.php")
    @FormUrlEncoded
    Call<ArrayList<TopperEmployee>> getTopperEmployees(@Field("month") int month, @Field("year") int year);

    @POST("getTopperEmployeeById.php")
    @FormUrlEncoded
    Call<TopperEmployee> getTopperEmployeeById(@Field("id") int id);

    @POST("getNoticeBoardNewById.php")
    @FormUrlEncoded
    Call<NoticeBoard> getNoticeBoardNewById(@Field("id") int id);

    @GET("getCompanyAchievements.php")
    Call<ArrayList<CompanyAchievement>> getCompanyAchievements();

    @GET("getCompanyAchievementsNew.php")
    Call<ArrayList<CompanyAchievement>> getCompanyAchievementsNew();

    @POST("getCompanyAchievementsNewById.php")
    @FormUrlEncoded
    Call<CompanyAchievement> getCompanyAchievementsNewById(@Field("id") int id);

    /**
     * Each text value has to be wrapped in a RequestBody. The file parameters carry no name in the
     * annotation because a MultipartBody.Part already holds its own form-data name, and Retrofit
     * requires that split. A null part is skipped, so a complaint with two photos can pass null
     * for file3 to file6.
     */
    @Multipart
    @POST("setComplaintNew.php")
    Call<UploadCheck> setComplaint(
            @Part("type") RequestBody type,
            @Part("message") RequestBody message,
            @Part("name") RequestBody name,
            @Part("mobile") RequestBody mobile,
            @Part("empcode") RequestBody empcode,
            @Part MultipartBody.Part file1,
            @Part MultipartBody.Part file2,
            @Part MultipartBody.Part file3,
            @Part MultipartBody.Part file4,
            @Part MultipartBody.Part file5,
            @Part MultipartBody.Part file6
    );

    @GET("getProducts.php")
    Call<ArrayList<Product>> getProducts();

    /**
     * loginNew and login send the same three fields to different scripts. otp adds the code that
     * was entered and posts to otpNew.php.
     */
    @POST("loginNew.php")
    @FormUrlEncoded
    Call<ResponseCode> loginNew(@Field("month") String month, @Field("year") String year, @Field("uid") String uid);

    @POST("otpNew.php")
    @FormUrlEncoded
    Call<ResponseCode> otp(@Field("month") String month, @Field("year") String year, @Field("uid") String uid, @Field("otp") String otp);

    @POST("login.php")
    @FormUrlEncoded
    Call<ResponseCode> login(@Field("month") String month, @Field("year") String year, @Field("uid") String uid);

    /**
     * price and totalprice are both sent as given. Nothing here checks that totalprice equals
     * quantity times price, so for quantity 3 at 12.5 the caller has to pass 37.5 itself.
     */
    @POST("order.php")
    @FormUrlEncoded
    Call<ResponseCode> order(@Field("empcode") String empcode, @Field("password") String password, @Field("productid") int productid,
                             @Field("productname") String productname, @Field("quantity") int quantity,
                             @Field("price") float price, @Field("totalprice") float totalprice, @Field("deviceid") String deviceid);

    @POST("cancelOrder.php")
    @FormUrlEncoded
    Call<ResponseCode> cancelOrder(@Field("empcode") String empcode, @Field("password") String password,
                                   @Field("orderid") int orderid, @Field("reason") String reason);

    /**
     * getOrders posts to getOrdersNew.php rather than to a script of the same name.
     */
    @POST("getOrdersNew.php")
    @FormUrlEncoded
    Call<ArrayList<Order>> getOrders(@Field("empcode") String empcode, @Field("password") String password);

    @POST("setOrderRating.php")
    @FormUrlEncoded
    Call<ResponseCode> setOrderRating(@Field("empcode") String empcode, @Field("password") String password,
                                      @Field("orderid") int orderid, @Field("rating") float rating, @Field("note") String note);

    /**
     * Sends the messaging token with the device and employee identifiers and reuses the Update
     * reply type of checkUpdate.
     */
    @POST("sendToken.php")
    @FormUrlEncoded
    Call<Update> sendToken(@Field("token") String token, @Field("deviceid") String deviceid, @Field("empcode") String empcode);

    @POST("searchKnowledgeBank.php")
    @FormUrlEncoded
    Call<ArrayList<KnowledgeBank>> searchKnowledgeBank(@Field("keyword") String keyword);

    @POST("getKnowledgeBankByCategory.php")
    @FormUrlEncoded
    Call<ArrayList<KnowledgeBank>> getKnowledgeBankByCategory(@Field("category") String category);

    @POST("getKnowledgeBankById.php")
    @FormUrlEncoded
    Call<KnowledgeBank> getKnowledgeBankById(@Field("id") int id);

    /**
     * Categories come back here as KnowledgeBank objects, whereas getCategories returns plain
     * strings.
     */
    @GET("getKnowledgeBankCategories.php")
    Call<ArrayList<KnowledgeBank>> getKnowledgeBankCategories();

    @POST("getSamarthSetuByCategory.php")
    @FormUrlEncoded
    Call<ArrayList<SamarthSetu>> getSamarthSetuByCategory(@Field("category") String category);

    @GET("getSamarthSetuLatest.php")
    Call<ArrayList<SamarthSetu>> getSamarthSetuLatest();

    @POST("getSamarthSetuById.php")
    @FormUrlEncoded
    Call<SamarthSetu> getSamarthSetuById(@Field("id") int id);

    @GET("getImportantLinks.php")
    Call<ArrayList<ImpLink>> getImportantLinks();

    @POST("changePassword.php")
    @FormUrlEncoded
    Call<ResponseCode> changePassword(@Field("empcode") String empcode, @Field("oldpassword") String oldpassword, @Field("newpassword") String newpassword);

    /**
     * sendOTP posts to SendOTP.php and forgotPass posts to SendPassword.php; both need only the
     * employee code.
     */
    @POST("SendOTP.php")
    @FormUrlEncoded
    Call<ResponseCode> sendOTP(@Field("empcode") String empcode);

    @POST("SendPassword.php")
    @FormUrlEncoded
    Call<ResponseCode> forgotPass(@Field("empcode") String empcode);

    /**
     * The reply to the mobile number lookup reuses the UploadCheck shape.
     */
    @POST("getMobileNo.php")
    @FormUrlEncoded
    Call<UploadCheck> getMobileNo(@Field("empcode") String empcode);

    /**
     * offset is passed through unchanged, and no page size is set in this interface.
     */
    @POST("getAssignedFeedbacks.php")
    @FormUrlEncoded
    Call<ArrayList<Feedback>> getAssignedFeddbacks(@Field("empcode") String empcode, @Field("password") String password, @Field("offset") int offset);

    @POST("getMyFeddbacks2.php")
    @FormUrlEncoded
    Call<ArrayList<Feedback>> getMyFeddbacks2(@Field("empcode") String empcode, @Field("password") String password, @Field("offset") int offset);

    /**
     * getKaizen posts to getKaizenNew.php and sends only the offset, with no credentials.
     */
    @POST("getKaizenNew.php")
    @FormUrlEncoded
    Call<ArrayList<Kaizen>> getKaizen(@Field("offset") int offset);

    @POST("getThirdParty2.php")
    @FormUrlEncoded
    Call<ArrayList<ThirdParty>> getThirdParty(@Field("empcode") String empcode, @Field("password") String password, @Field("offset") int offset);

    /**
     * Takes the same arguments as getThirdParty but posts to a separate script.
     */
    @POST("getThirdPartyExcel2.php")
    @FormUrlEncoded
    Call<ArrayList<ThirdParty>> getThirdPartyForExcel(@Field("empcode") String empcode, @Field("password") String password, @Field("offset") int offset);

    @POST("getMySalary2.php")
    @FormUrlEncoded
    Call<ArrayList<SalaryMonthYear>> getMySalary(@Field("empcode") String empcode, @Field("password") String password);

    /**
     * This id is sent as a String, unlike the int ids of the ById calls.
     */
    @POST("getMySalaryDetail2.php")
    @FormUrlEncoded
    Call<ArrayList<Salary>> getMySalaryDetail(@Field("empcode") String empcode, @Field("password") String password, @Field("id") String id);

    @POST("getThirdPartyFiltered.php")
    @FormUrlEncoded
    Call<ArrayList<ThirdParty>> getThirdPartyFilteredRPNo(@Field("empcode") String empcode, @Field("password") String password, @Field("rpno") String rpno);

    /**
     * Dates go as plain Strings with no formatting applied here, so callers have to send the form
     * that the script parses.
     */
    @POST("getThirdPartyFilteredIssueDate.php")
    @FormUrlEncoded
    Call<ArrayList<ThirdParty>> getThirdPartyFilteredIssueDate(@Field("empcode") String empcode, @Field("password") String password,
                                                               @Field("startDate") String startDate, @Field("endDate") String endDate);

    /**
     * Posts to getThirdPartyFiltered3.php with ten fields. Retrofit leaves out a field whose value
     * is null, so a filter passed as null is missing from the body, while an empty string is still
     * sent.
     */
    @POST("getThirdPartyFiltered3.php")
    @FormUrlEncoded
    Call<ArrayList<ThirdParty>> getThirdPartyFiltered(@Field("empcode") String empcode, @Field("password") String password,
                                                      @Field("rpno") String rpno, @Field("startDate") String startDate, @Field("endDate") String endDate,
                                                      @Field("startReturnDate") String startReturnDate, @Field("endReturnDate") String endReturnDate,
                                                      @Field("labour") String labour, @Field("pendingdays") String pendingdays, @Field("repairpendingdays") String repairpendingdays);

    /**
     * Posts to getThirdPartyFiltered6.php and adds batchno and the repair return date range, for
     * thirteen fields in all.
     */
    @POST("getThirdPartyFiltered6.php")
    @FormUrlEncoded
    Call<ArrayList<ThirdParty>> getThirdPartyFiltered4(@Field("empcode") String empcode, @Field("password") String password,
                                                       @Field("rpno") String rpno, @Field("batchno") String batchno,
                                                       @Field("startDate") String startDate, @Field("endDate") String endDate,
                                                       @Field("startReturnDate") String startReturnDate, @Field("endReturnDate") String endReturnDate,
                                                       @Field("startRepairReturnDate") String startRepairReturnDate,
                                                       @Field("endRepairReturnDate") String endRepairReturnDate,
                                                       @Field("labour") String labour, @Field("pendingdays") String pendingdays, @Field("repairpendingdays") String repairpendingdays);

    /**
     * Sends only empcode, with no password.
     */
    @POST("getEmployeeInfo.php")
    @FormUrlEncoded
    Call<EmployeeInfo> getEmployeeInfo(@Field("empcode") String empcode);

}
