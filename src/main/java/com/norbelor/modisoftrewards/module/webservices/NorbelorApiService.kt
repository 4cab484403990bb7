/*
 * Declares, as a Retrofit interface, the HTTP calls the app makes to its rewards backend, to a
 * card tokenization endpoint and to two Google Maps web services, and builds implementations of
 * it. The companion holds the only logic. createServiceWithUrl assembles a Retrofit instance with
 * an OkHttp client. createService caches one instance for baseUrl, and createCarConnectService
 * builds a fresh one against the CCConsumer SDK endpoint. Most endpoints are form-encoded POSTs
 * that send an SToken field plus their own fields, and several pass a caller-built string in a
 * single Data field. Every call is a suspend function that returns the raw Response<ResponseBody>,
 * so callers get the status and the unparsed body and do their own parsing.
 */
package com.norbelor.modisoftrewards.module.webservices

import com.bolt.consumersdk.CCConsumer
import com.norbelor.modisoftrewards.extensions.hasUrlScheme
import com.norbelor.modisoftrewards.model.CCTokenizationRequest
import com.norbelor.modisoftrewards.model.TokenModel
import com.norbelor.modisoftrewards.module.app_type_configuration_manager.EnumAppType

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit generates the implementation at runtime from these annotations, so usable instances
 * come only from the companion's factories; the interface itself keeps no state beyond the
 * companion's fields.
 */
public interface NorbelorApiService {
    /**
     * The fields below are process-wide and mutable, so any code that assigns them changes the
     * results of later factory and helper calls for every caller.
     */
    companion object {
        /**
         * Read fresh on each call to createImageUrl, createImageUrlSecond and
         * createAppleSignInRedirectUri, but read by createService only when it first builds the
         * cached instance; reassigning it afterwards changes the URLs those helpers build, not
         * where the cached service sends requests.
         */
        var baseUrl = "https://back1.rewards.example"
        /**
         * Ends in "/" so that relative paths such as "geocode/json" resolve under maps/api/;
         * googleGeoCode and googleDirection are the only relative paths here, and they reach this
         * host only through a service built with createServiceWithUrl(baseUrlGoogleApi).
         */
        var baseUrlGoogleApi = "https://maps.googleapis.com/maps/api/"
        /**
         * Filled by the first createService call and never cleared by the shown code, so it keeps
         * that first base URL for the life of the process.
         */
        private var mINSTANCE: NorbelorApiService? = null

        /**
         * Builds the service on the first call and returns that same instance on every later call.
         */
        fun createService(): NorbelorApiService {
            // The non-null assertion below holds because this branch assigns the field whenever it
            // was null.
            if(mINSTANCE == null){
                mINSTANCE = createServiceWithUrl(baseUrl)
            }
            return mINSTANCE!!
        }

        /**
         * Returns a new, uncached service on each call, whose base URL is the endpoint reported by
         * the CCConsumer SDK singleton; it is the host that doCardConnectTokenization's path is
         * meant to resolve against.
         */
        fun createCarConnectService(): NorbelorApiService {
            // The endpoint is read once here and fixed into the returned service; if the SDK's
            // endpoint changes later, callers need a new service from a fresh call.
            val baseUrl = CCConsumer.getInstance().api.endPoint
            // A null endpoint becomes an empty string, which createServiceWithUrl then swaps for
            // its fixed fallback host instead of failing.
            return createServiceWithUrl(baseUrl ?: "")
        }

        /**
         * When a client builder is passed, it is built exactly as given, so the 120-second read
         * and connect timeouts below apply only to the default builder. Retrofit's baseUrl throws
         * IllegalArgumentException for text it can't parse as an HTTP URL, so blank or
         * whitespace-only input such as "  " is replaced with the fixed host below before the
         * builder sees it.
         */
        fun createServiceWithUrl( url : String, client: OkHttpClient.Builder? = null): NorbelorApiService {
            // Retrofit's built-in converters return ResponseBody unchanged, so the Gson converter
            // is reached only when serializing doCardConnectTokenization's @Body. Paths starting
            // with "/" resolve against the host root, so any path in url is dropped: with a base
            // ending in "/maps/api/", "/SignOn/X" is sent to "/SignOn/X" on that host.
            return Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(if(url.trim().isEmpty()) "https://test.com" else url)
                .client((client?: OkHttpClient.Builder()
                    .readTimeout(120, TimeUnit.SECONDS)
                    .connectTimeout(120, TimeUnit.SECONDS))
                    .build())
                .build()
                .create(NorbelorApiService::class.java)
        }

        /**
         * Prefixes baseUrl to the trimmed, non-blank input with nothing inserted between them, so
         * a path needs its own leading slash: " /img/a.png " becomes baseUrl followed by
         * "/img/a.png". Input that trims to blank comes back empty. Input that already holds a
         * full URL is prefixed as well; createImageUrlSecond handles that case.
         */
        public fun createImageUrl(url: String) : String{
            return if (url.trim().isEmpty().not()) baseUrl + url.trim() else url.trim()
        }

        /**
         * Same result as createImageUrl, except that a trimmed value for which hasUrlScheme
         * returns true is returned as it is, without the baseUrl prefix; only surrounding
         * whitespace is removed.
         */
        public fun createImageUrlSecond(url: String) : String{
            return if (!url.trim().isEmpty() && !url.trim().hasUrlScheme()) baseUrl + url.trim() else url.trim()
        }

        /**
         * Formats the current baseUrl and the app type's value, via toString, into the sign-on
         * path; if value were 3, the result is baseUrl followed by
         * "/signon/apple_login?apptype=3". The value is inserted without URL encoding.
         */
        fun createAppleSignInRedirectUri(enumAppType: EnumAppType): String{
            return String.format("%s/signon/apple_login?apptype=%s",baseUrl,enumAppType.value.toString())
        }
    }

    @FormUrlEncoded
    @POST("/SignOn/OnSignupCZCustomer")
    suspend fun onSignupCZCustomer(
                           @Field("EmailOrPhone") email: String,
                           @Field("Password") password: String,
                           @Field("FirstName") firstName: String,
                           @Field("LastName") lastName: String,
                           @Field("SToken") token: String,
                           @Field("IDType") type: Int,
                           @Field("DOB") dob: String?,
                           @Field("IsAgreePromoMsg") isMarketingOpt: Boolean): Response<ResponseBody>

    /**
     * Sends SessionID, EmailOrPhone, IDType and IsCallPhone but no SToken, unlike
     * sendSignupVerificationCode, which sends the same fields plus SToken.
     */
    @FormUrlEncoded
    @POST("/SignOn/ReSendSignupVerificationCode")
    suspend fun reSendSignupVerificationCode(@Field("SessionID") sessionId: String,
                                             @Field("EmailOrPhone") emailOrPhone: String,
                                             @Field("IDType") type: Int,
                                             @Field("IsCallPhone") isCallForCode: Boolean):Response<ResponseBody>

    /**
     * When sToken is omitted, the Kotlin caller resolves the default before Retrofit sees the
     * call, by building a new TokenModel and reading its token each time; Retrofit always receives
     * an explicit value.
     */
    @FormUrlEncoded
    @POST("/SignOn/CheckCartzieCustomerLogin")
    suspend fun signIn(@Field("UName") uName: String,
                       @Field("UPwd") uPwd: String,
                       @Field("SToken") sToken: String = TokenModel().token) : Response<ResponseBody>


    /**
     * Only SessionID and VerifyCode are sent; no SToken.
     */
    @FormUrlEncoded
    @POST("/SignOn/ValidateSignupVerificationCode")
    suspend fun validateSignupVerificationCode(@Field("SessionID") sessionId: String,
                                               @Field("VerifyCode") verifyCode: String
                                    ) : Response<ResponseBody>


    /**
     * Takes the same fields as reSendSignupVerificationCode with SToken added; the SessionID given
     * here is the one that the resend and validate calls take.
     */
    @FormUrlEncoded
    @POST("/SignOn/SendSignupVerificationCode")
    suspend fun sendSignupVerificationCode(@Field("SessionID") sessionId: String,
                                               @Field("EmailOrPhone") emailOrPhone: String,
                                               @Field("SToken") token: String,
                                               @Field("IDType") type: Int,
                                               @Field("IsCallPhone") isCallForCode: Boolean
    ) : Response<ResponseBody>

    /**
     * A request keyed by SToken alone; many read endpoints below share this one-field shape.
     */
    @FormUrlEncoded
    @POST("/SignOn/GetCustomerRewardsBalance")
    suspend fun getCustomerRewardsBalance(@Field("SToken") sToken: String) : Response<ResponseBody>

    /**
     * Uses the same per-call TokenModel default as signIn when sToken is omitted.
     */
    @FormUrlEncoded
    @POST("/SignOn/GetOrderAndGroupTypesV3")
    suspend fun getOrderAndGroupTypes(@Field("SToken") sToken: String = TokenModel().token) : Response<ResponseBody>

    /**
     * Paged, location-based store search: ZipCode is nullable and left out when null, while
     * Latitude, Longitude, Page and Count are always sent as decimal text.
     */
    @FormUrlEncoded
    @POST("/SignOn/GetNearByStoresV2")
    suspend fun getNearByStores(
        @Field("SToken") tokenStr: String,
        @Field("ZipCode") zipCode: String?,
        @Field("OrderTypeId") orderTypeId:Long,
        @Field("GrpCatgs") grpCatgs:String,
        @Field("Latitude") latitude:Double,
        @Field("Longitude") longitude: Double,
        @Field("Page") page: Long,
        @Field("Count") pageCount: Long
    ) : Response<ResponseBody>

    /**
     * Same location and paging fields as getNearByStores, minus OrderTypeId and GrpCatgs.
     */
    @FormUrlEncoded
    @POST("/SignOn/GetNearByDealOnlyStores")
    suspend fun getNearByDealOnlyStores(
        @Field("SToken") tokenStr: String,
        @Field("ZipCode") zipCode: String?,
        @Field("Latitude") latitude:Double,
        @Field("Longitude") longitude: Double,
        @Field("Page") page: Long,
        @Field("Count") count: Long
    ) : Response<ResponseBody>




    /**
     * One field only; the trailing comma after the parameter is allowed by Kotlin and changes
     * nothing.
     */
    @FormUrlEncoded
    @POST("/SignOn/GetCouponCodeListV3")
    suspend fun getCouponCodeList(
        @Field("SToken") sToken: String,
    ) : Response<ResponseBody>


    /**
     * ZipCode is non-null here, unlike the other location searches, so this form always includes
     * it.
     */
    @FormUrlEncoded
    @POST("/SignOn/GetStoresBySearch")
    suspend fun getStoresBySearch(
        @Field("SToken") tokenStr: String,
        @Field("Text") search: String,
        @Field("ZipCode") zip: String,
        @Field("OrderTypeId") orderTypeId:Long,
        @Field("Latitude") latitude:Double,
        @Field("Longitude") longitude: Double,
        @Field("Page") page: Long,
        @Field("Count") count: Long
    ) : Response<ResponseBody>


    /**
     * Sends SToken alone, like the other one-field reads.
     */
    @FormUrlEncoded
    @POST("/SignOn/GetCZMainCategoriesV2")
    suspend fun getCZMainCategories(
        @Field("SToken") sToken: String,
    ) : Response<ResponseBody>


    /**
     * The field name here is "OrderTypeID", while the store searches use "OrderTypeId"; form names
     * are sent exactly as spelled, so each must match its own endpoint.
     */
    @FormUrlEncoded
    @POST("/SignOn/GetCZItemCategoriesV2")
    suspend fun getCZItemCategories(
        @Field("SToken") sToken: String,
        @Field("OrderTypeID") orderTypeId: Long,
        @Field("Page") page: Long,
        @Field("Count") count: Long
    ) : Response<ResponseBody>

    /**
     * Data goes out as one form value that Retrofit URL-encodes, so the caller passes the raw
     * text; pre-encoded text would be encoded a second time.
     */
    @FormUrlEncoded
    @POST("/SignOn/GetCZItemSearchV2")
    suspend fun getCZItemSearch(@Field("SToken") sToken: String,
                                @Field("Data") data: String,
                                @Field("Page") page: Long,
                                @Field("Count") count: Long) : Response<ResponseBody>

    /**
     * SignupType carries the Int passed as platform; DOB is omitted when null, and IsAgreePromoMsg
     * is always sent as "true" or "false".
     */
    @FormUrlEncoded
    @POST("/SignOn/OnSocialSignupCZCustomer")
    suspend fun onSocialSignupCZCustomer(@Field("EmailOrPhone") email: String,
                                         @Field("FirstName") firstName: String,
                                         @Field("LastName") lastName: String,
                                         @Field("SToken") token: String,
                                         @Field("UserId") userId: String,
                                         @Field("SignupType") platform: Int,
                                         @Field("DOB") dob: String?,
                                         @Field("IsAgreePromoMsg") isMarketingOpt: Boolean): Response<ResponseBody>

    /**
     * Sends the same four fields as getCZItemSearch under a different path.
     */
    @FormUrlEncoded
    @POST("/SignOn/GetCZSubCatgItemsV2")
    suspend fun getCZSubCatgItems(
        @Field("SToken") sToken: String,
        @Field("Data") data: String,
        @Field("Page") page: Long,
        @Field("Count") count: Long
    ) : Response<ResponseBody>


    /**
     * Same fields as getCZSubCatgItems; only the path differs.
     */
    @FormUrlEncoded
    @POST("/SignOn/GetSubCategoriesAndItems")
    suspend fun getSubCategoriesAndItems(@Field("SToken") token: String,
                                         @Field("Data") body: String,
                                         @Field("Page") page: Long,
                                         @Field("Count") pageSize: Long): Response<ResponseBody>


    /**
     * Returns the raw body; the caller parses it.
     */
    @FormUrlEncoded
    @POST("/SignOn/GetCustomersByIdV3")
    suspend fun getCustomersById(@Field("SToken") sToken: String): Response<ResponseBody>

    /**
     * One field only; it posts to a different path from getCustomersById.
     */
    @FormUrlEncoded
    @POST("/SignOn/GetCustomerProfile")
    suspend fun getCustomerProfile(@Field("SToken") sToken: String): Response<ResponseBody>

    /**
     * Latitude and Longitude are nullable, so a caller without a location sends only SToken.
     */
    @FormUrlEncoded
    @POST("/SignOn/GetStoreByID")
    suspend fun getStoreById(@Field("SToken") sToken: String,@Field("Latitude") latitude:Double?,@Field("Longitude") longitude:Double?): Response<ResponseBody>

    /**
     * Page and Count are Int here rather than Long; both become plain decimal text, so the request
     * has the same form.
     */
    @FormUrlEncoded
    @POST("/SignOn/GetStoresbyCustomerIdV2")
    suspend fun getStoresByCustomerId(@Field("SToken") sToken: String,
                                      @Field("Page") page: Int,
                                      @Field("Count") count: Int): Response<ResponseBody>

    /**
     * FirstName and LastName are always sent, while DOB is left out when null.
     */
    @FormUrlEncoded
    @POST("/SignOn/UpdateCustomerInfoV3")
    suspend fun updateCustomerInfo(@Field("SToken") sToken: String,
                                   @Field("FirstName") firstName: String,
                                   @Field("LastName") lastName: String,
                                   @Field("DOB") dob: String?): Response<ResponseBody>

    /**
     * IsOffersOnly is sent as "true" or "false", and null coordinates are dropped from the form.
     */
    @FormUrlEncoded
    @POST("/SignOn/GetStoreDealsForAppV8")
    suspend fun getStoreDeals(@Field("SToken") token: String,@Field("IsOffersOnly") isOffersOnly:Boolean,@Field("Latitude") latitude:Double?,@Field("Longitude") longitude:Double?): Response<ResponseBody>

    /**
     * Same fields, types and nullability as getNearByDealOnlyStores; only the path differs.
     */
    @FormUrlEncoded
    @POST("/SignOn/GetStoresPunches")
    suspend fun getStoresPunches(@Field("SToken") tokenStr: String,
                                 @Field("ZipCode") zipCode: String?,
                                 @Field("Latitude") latitude:Double,
                                 @Field("Longitude") longitude: Double,
                                 @Field("Page") page: Long,
                                 @Field("Count") count: Long): Response<ResponseBody>

    /**
     * Same fields as getStoresPunches.
     */
    @FormUrlEncoded
    @POST("/SignOn/GetStoresRewards")
    suspend fun getStoresRewards(@Field("SToken") tokenStr: String,
                                 @Field("ZipCode") zipCode: String?,
                                 @Field("Latitude") latitude:Double,
                                 @Field("Longitude") longitude: Double,
                                 @Field("Page") page: Long,
                                 @Field("Count") count: Long): Response<ResponseBody>

    /**
     * Sits under /posapi rather than /SignOn, but, like every leading-slash path, it goes to the
     * root of the service's base host.
     */
    @FormUrlEncoded
    @POST("/posapi/GetStoreAddressCZ")
    suspend fun getStoreAddress(@Field("SToken") sToken: String): Response<ResponseBody>

    /**
     * Sends EmailOrPhone and SToken; the three methods after it send CustID, which the caller must
     * supply, and no SToken.
     */
    @FormUrlEncoded
    @POST("/SignOn/InitiateCZResetPassword")
    suspend fun initiateCZResetPassword(@Field("EmailOrPhone") emailOrPhone: String,
                                        @Field("SToken") sToken: String,
                                        @Field("IDType") idType: Int,
                                        @Field("IsCallPhone") isCallPhone: Boolean): Response<ResponseBody>

    /**
     * IdentifiesThe customer only by CustID; IDType and IsCallPhone are sent as given.
     */
    @FormUrlEncoded
    @POST("/SignOn/ResendCZResetPasswordCode")
    suspend fun resendCZResetPasswordCode(@Field("CustID") customerId: String,
                                          @Field("IDType") idType: Int,
                                          @Field("IsCallPhone") isCallPhone: Boolean): Response<ResponseBody>

    /**
     * Sends CustID and VerifyCode only.
     */
    @FormUrlEncoded
    @POST("/SignOn/VerifyCZResetPasswordCode")
    suspend fun verifyCZResetPasswordCode(@Field("CustID") customerId: String,
                                          @Field("VerifyCode") verifyCode: String): Response<ResponseBody>

    /**
     * Sends Password and CustID only; no token or verify code goes with this request.
     */
    @FormUrlEncoded
    @POST("/SignOn/UpdateCZUserPassword")
    suspend fun updateCZUserPassword(@Field("Password") password: String,
                                     @Field("CustID") customerId: String): Response<ResponseBody>

    /**
     * The name field is sent as lowercase "uname", unlike "UName" in signIn; each is sent exactly
     * as written.
     */
    @FormUrlEncoded
    @POST("/SignOn/UpdatePasswordV3")
    suspend fun updatePassword(@Field("uname") uname: String,
                               @Field("OldPassword") oldPassword: String,
                               @Field("UPwd") uPwd: String,
                               @Field("SToken") sToken: String): Response<ResponseBody>

    /**
     * Same fields as getStoresPunches under another path.
     */
    @FormUrlEncoded
    @POST("/SignOn/GetStoresbyLatLongSearchWithNormalDeals")
    suspend fun getStoresbyLatLongSearchWithNormalDeals(@Field("SToken") tokenStr: String,
                                                        @Field("ZipCode") zipCode: String?,
                                                        @Field("Latitude") latitude:Double,
                                                        @Field("Longitude") longitude: Double,
                                                        @Field("Page") page: Long,
                                                        @Field("Count") count: Long): Response<ResponseBody>

    /**
     * Same fields as getStoresbyLatLongSearchWithNormalDeals; only the path differs.
     */
    @FormUrlEncoded
    @POST("/SignOn/GetStoresbyLatLongSearchWithTobaccoDeals")
    suspend fun getStoresbyLatLongSearchWithTobaccoDeals(@Field("SToken") tokenStr: String,
                                                         @Field("ZipCode") zipCode: String?,
                                                         @Field("Latitude") latitude:Double,
                                                         @Field("Longitude") longitude: Double,
                                                         @Field("Page") page: Long,
                                                         @Field("Count") count: Long): Response<ResponseBody>


    /**
     * Carries Email and Phone as separate fields, unlike the EmailOrPhone field of the password
     * signup.
     */
    @FormUrlEncoded
    @POST("/SignOn/OnSocialSignupCZStep2")
    suspend fun onSocialSignupCZStep2(@Field("SToken") token: String,
                                      @Field("SessionID") sessionId: String,
                                      @Field("Email") email: String,
                                      @Field("Phone") phone: String,
                                      @Field("UserId") userId: String,
                                      @Field("SignupType") platform: Int,
                                      @Field("IsCallPhone") isCallForCode: Boolean): Response<ResponseBody>

    /**
     * Watch the parameter names: userToken maps to SToken and token maps to IdentityToken.
     * IdentityToken, AuthorizationCode and DOB are nullable and are left out when null.
     */
    @FormUrlEncoded
    @POST("/SignOn/OnSocialSignupCZStep3")
    suspend fun onSocialSignupCZStep3(@Field("SToken") userToken: String,
                                      @Field("SessionID") sessionId: String,
                                      @Field("VerifyCode") verifyCode: String,
                                      @Field("Email") email: String,
                                      @Field("Phone") phone: String,
                                      @Field("FirstName") fname: String,
                                      @Field("LastName") lname: String,
                                      @Field("UserId") userId: String,
                                      @Field("SignupType") platform: Int,
                                      @Field("IdentityToken") token: String?,
                                      @Field("AuthorizationCode") authorizationCode: String?,
                                      @Field("DOB") dob: String?,
                                      @Field("IsAgreePromoMsg") isMarketingOpt: Boolean): Response<ResponseBody>


    /**
     * The first of the three numbered social-signup paths; it sends SToken, Email, UserId and
     * SignupType.
     */
    @FormUrlEncoded
    @POST("/SignOn/OnSocialSignupCZStep1")
    suspend fun onSocialSignupCZStep1(@Field("SToken") token: String,
                                      @Field("Email") email: String,
                                      @Field("UserId") userId: String,
                                      @Field("SignupType") platform: Int): Response<ResponseBody>

    /**
     * As in Step3, userToken is sent as SToken and token as IdentityToken; here all four are
     * non-null, so every field is always present.
     */
    @FormUrlEncoded
    @POST("/SignOn/OnCartzieSwitchAppleV2")
    suspend fun onCartzieSwitchApple(@Field("SToken") userToken: String,
                                     @Field("UserId") userId: String,
                                     @Field("IdentityToken") token: String,
                                     @Field("AuthorizationCode") authorizationCode: String): Response<ResponseBody>


    /**
     * Sends the profile fields and the card fields, including CardNumber and CardCVV, as plain
     * form values in one request. Expiry goes along with the separate ExpiryMonth and ExpiryYear,
     * and PKID goes as decimal text; no parameter is nullable, so every field is always sent.
     */
    @FormUrlEncoded
    @POST("/SignOn/CreateCustomerProfileV3")
    suspend fun createCustomerProfile(@Field("SToken") sToken: String,
                                      @Field("AcctType") acctType: String,
                                      @Field("Expiry") expiry: String,
                                      @Field("Postal") postal: String,
                                      @Field("Name") name: String,
                                      @Field("Email") email: String,
                                      @Field("Phone") phone: String,
                                      @Field("Address") address: String,
                                      @Field("City") city: String,
                                      @Field("Region") region: String,
                                      @Field("DefaultAcct") defaultAcct: String,
                                      @Field("CardNumber") cardNumber: String,
                                      @Field("CardCVV") cardCVV: String,
                                      @Field("ExpiryMonth") expiryMonth: String,
                                      @Field("ExpiryYear") expiryYear: String,
                                      @Field("PKID") pkId: Long): Response<ResponseBody>

    /**
     * Picks the profile to delete by PKID alone, alongside SToken.
     */
    @FormUrlEncoded
    @POST("/SignOn/DeleteCustomerProfileV3")
    suspend fun deleteCustomerProfile(@Field("SToken") sToken: String,
                                      @Field("PKID") pkId: Long): Response<ResponseBody>

    /**
     * IDType is Long here but Int in the signup methods; both encode to the same decimal text.
     */
    @FormUrlEncoded
    @POST("/SignOn/OnChangeEmailOrPhoneForCustomer")
    suspend fun onChangeEmailOrPhoneForCustomer(@Field("SToken") sToken: String,
                                                @Field("VerifyCode") verifyCode: String,
                                                @Field("EmailOrPhone") emailOrPhone: String,
                                                @Field("IDType") idType: Long): Response<ResponseBody>

    /**
     * Sends OldPassword with the new EmailOrPhone; IsCallPhone goes as "true" or "false".
     */
    @FormUrlEncoded
    @POST("/SignOn/SendChangeEmailOrPhoneVerificationCode")
    suspend fun sendChangeEmailOrPhoneVerificationCode(@Field("SToken") sToken: String,
                                                       @Field("EmailOrPhone") emailOrPhone: String,
                                                       @Field("OldPassword") oldPassword: String,
                                                       @Field("IDType") idType: Long,
                                                       @Field("IsCallPhone") isCallPhone: Boolean): Response<ResponseBody>

    /**
     * Same fields as sendChangeEmailOrPhoneVerificationCode, minus OldPassword.
     */
    @FormUrlEncoded
    @POST("/SignOn/ReSendChangeEmailOrPhoneVerificationCode")
    suspend fun reSendChangeEmailOrPhoneVerificationCode(@Field("SToken") sToken: String,
                                                         @Field("EmailOrPhone") emailOrPhone: String,
                                                         @Field("IDType") idType: Long,
                                                         @Field("IsCallPhone") isCallPhone: Boolean): Response<ResponseBody>

    /**
     * Date is a string the caller formats; no format is imposed by this declaration.
     */
    @FormUrlEncoded
    @POST("/SignOn/GetPickupTimes")
    suspend fun getPickupTimes(@Field("SToken") sToken: String,
                               @Field("Date") date: String,
                               @Field("IsDelivery") isDelivery: Boolean): Response<ResponseBody>

    /**
     * Another /posapi path, keyed by SToken alone.
     */
    @FormUrlEncoded
    @POST("/posapi/GetCustomerOrderTypesForCheckoutV2")
    suspend fun getCustomerOrderTypesForCheckout(@Field("SToken") sToken: String): Response<ResponseBody>

    /**
     * One-field read.
     */
    @FormUrlEncoded
    @POST("/SignOn/GetVehicleInfoData")
    suspend fun getVehicleInfoData(@Field("SToken") sToken: String): Response<ResponseBody>

    /**
     * Sends the three Long IDs as decimal text.
     */
    @FormUrlEncoded
    @POST("/SignOn/SaveVehicleInfo")
    suspend fun saveVehicleInfo(@Field("SToken") sToken: String,
                                @Field("VehicleMakeID") vehicleMakeId: Long,
                                @Field("VehicleTypeID") vehicleTypeId: Long,
                                @Field("VehicleColorID") vehicleColorId: Long): Response<ResponseBody>

    /**
     * Sends SToken only; no store ID goes in this request.
     */
    @FormUrlEncoded
    @POST("/SignOn/AddCustomerStoreV2")
    suspend fun addCustomerStore(@Field("SToken") sToken: String): Response<ResponseBody>

    /**
     * One-field read of the customer's addresses.
     */
    @FormUrlEncoded
    @POST("/SignOn/GetCustomerAddress")
    suspend fun getCustomerAddress(@Field("SToken") sToken: String): Response<ResponseBody>

    /**
     * The address is sent as one Data string, URL-encoded by Retrofit.
     */
    @FormUrlEncoded
    @POST("/SignOn/AddCustomerAddress")
    suspend fun addCustomerAddress(@Field("SToken") sToken: String,
                                   @Field("Data") data: String): Response<ResponseBody>

    /**
     * Picks the address by PKID.
     */
    @FormUrlEncoded
    @POST("/SignOn/DeleteCustomerAddress")
    suspend fun deleteCustomerAddress(@Field("SToken") sToken: String,
                                      @Field("PKID") pkId: Long): Response<ResponseBody>

    /**
     * Same fields as deleteCustomerAddress but a different path.
     */
    @FormUrlEncoded
    @POST("/SignOn/MarkCustomerDefaultAddress")
    suspend fun markCustomerDefaultAddress(@Field("SToken") sToken: String,
                                           @Field("PKID") pkId: Long): Response<ResponseBody>

    /**
     * OrderTypeID uses the capital-ID spelling, as in getCZItemCategories.
     */
    @FormUrlEncoded
    @POST("/SignOn/SaveOrderTypeV2")
    suspend fun saveOrderType(@Field("SToken") sToken: String,
                              @Field("OrderTypeID") orderTypeId: Long): Response<ResponseBody>

    /**
     * Takes the same single field as addCustomerStore, under the remove path.
     */
    @FormUrlEncoded
    @POST("/SignOn/RemoveCustomerStoreV2")
    suspend fun removeCustomerStore(@Field("SToken") sToken: String): Response<ResponseBody>

    /**
     * ItemKeys is a single string, so more than one key must be joined by the caller before the
     * call.
     */
    @FormUrlEncoded
    @POST("/SignOn/RemoveRestrictedItemsV2")
    suspend fun removeRestrictedItems(@Field("SToken") sToken: String,
                                      @Field("ItemKeys") itemKeys: String): Response<ResponseBody>

    /**
     * Sends Id as decimal text and IsCustomerAtStore as "true" or "false".
     */
    @FormUrlEncoded
    @POST("/SignOn/SetIsCustomerAtStoreV2")
    suspend fun setIsCustomerAtStore(@Field("SToken") sToken: String,
                                     @Field("Id") id: Long,
                                     @Field("IsCustomerAtStore") isCustomerAtStore: Boolean): Response<ResponseBody>

    /**
     * ItemKey is a Long here, sent as decimal text.
     */
    @FormUrlEncoded
    @POST("/SignOn/SaveUserLastVisitItemv2")
    suspend fun saveUserLastVisitItem(@Field("SToken") sToken: String,
                                      @Field("ItemKey") itemKey: Long): Response<ResponseBody>

    /**
     * SToken alone.
     */
    @FormUrlEncoded
    @POST("/SignOn/SaveUserLastVisitStore")
    suspend fun saveUserLastVisitStore(@Field("SToken") sToken: String): Response<ResponseBody>

    /**
     * Paged with Page and Count as Long.
     */
    @FormUrlEncoded
    @POST("/SignOn/OrderHistoryV3")
    suspend fun getOrderHistory(@Field("SToken") sToken: String,
                                @Field("Page") page: Long,
                                @Field("Count") count: Long): Response<ResponseBody>

    //get order history detail
    @FormUrlEncoded
    @POST("/SignOn/OrderHistoryDetailV6")
    suspend fun getOrderHistoryDetail(@Field("SToken") sToken: String,
                                      @Field("Id") orderId: Long): Response<ResponseBody>

    /**
     * TranID is sent as decimal text and TranDate as the caller's string, unchanged apart from URL
     * encoding.
     */
    @FormUrlEncoded
    @POST("/SignOn/TransDetailsV3")
    suspend fun getTransDetails(@Field("SToken") sToken: String,
                                @Field("TranID") tranID: Long,
                                @Field("TranDate") tranDate: String): Response<ResponseBody>

    //cancelOrder
    @FormUrlEncoded
    @POST("/SignOn/CancelOrderV2")
    suspend fun cancelOrder(@Field("SToken") sToken: String,
                            @Field("Id") id: Long): Response<ResponseBody>

    /**
     * Sends the order's Id with SToken.
     */
    @FormUrlEncoded
    @POST("/SignOn/OnCZRepeatOrderV2")
    suspend fun onCZRepeatOrder(@Field("SToken") sToken: String,
                                @Field("Id") id: Long): Response<ResponseBody>

    /**
     * The deal is described by one Data string.
     */
    @FormUrlEncoded
    @POST("/SignOn/ApplyDealV2")
    suspend fun applyDeal(@Field("SToken") sToken: String,
                          @Field("Data") data: String): Response<ResponseBody>

    /**
     * AppType and OSType are free strings, while CZType is a Long sent as decimal text.
     */
    @FormUrlEncoded
    @POST("/SignOn/SubmitContactUs")
    suspend fun submitContactUs(@Field("SToken") sToken: String,
                                @Field("Email") email: String,
                                @Field("PhoneNo") phoneNo: String,
                                @Field("FirstName") firstName: String,
                                @Field("LastName") lastName: String,
                                @Field("Message") message: String,
                                @Field("AppType") appType: String,
                                @Field("OSType") osType: String,
                                @Field("CZType") czType: Long): Response<ResponseBody>

    /**
     * Paged like getOrderHistory.
     */
    @FormUrlEncoded
    @POST("/SignOn/GetCustomerEarnedRewardsbyCustomerIdV2")
    suspend fun getCustomerEarnedRewards(@Field("SToken") sToken: String,
                                         @Field("Page") page: Long,
                                         @Field("Count") count: Long): Response<ResponseBody>

    /**
     * Same fields as getCustomerEarnedRewards under the redeem path.
     */
    @FormUrlEncoded
    @POST("/SignOn/GetCustomerRedeemRewardsbyCustomerIdV2")
    suspend fun getCustomerRedeemRewards(@Field("SToken") sToken: String,
                                         @Field("Page") page: Long,
                                         @Field("Count") count: Long): Response<ResponseBody>

    /**
     * Uses the same per-call TokenModel default as signIn when sToken is omitted.
     */
    @FormUrlEncoded
    @POST("/SignOn/GetMultiStoreRewardsBalanceV2")  //get multi store rewards balance
    suspend fun getMultiStoreRewardsBalance(@Field("SToken") sToken: String = TokenModel().token): Response<ResponseBody>

    /**
     * Amount is a Double, so its toString form is sent: 5.0 goes out as "5.0" and 12.25 as
     * "12.25".
     */
    @FormUrlEncoded
    @POST("/SignOn/OnRewardsRedeem")
    suspend fun onRewardsRedeem(@Field("SToken") sToken: String,
                                @Field("Amount") amount: Double): Response<ResponseBody>

    /**
     * Under /Delivery; the delivery details travel in Data.
     */
    @FormUrlEncoded
    @POST("/Delivery/ValidateADelivery")
    suspend fun validateADelivery(@Field("SToken") sToken: String,
                                  @Field("Data") data: String): Response<ResponseBody>

    /**
     * Same fields as validateADelivery.
     */
    @FormUrlEncoded
    @POST("/Delivery/EstimateADelivery")
    suspend fun estimateADelivery(@Field("SToken") sToken: String,
                                  @Field("Data") data: String): Response<ResponseBody>


    /**
     * No parameter is nullable, so StreetAddress2 and every other field is always part of the
     * form; SToken comes last in the list, but the form's field order has no meaning for lookup by
     * name.
     */
    @FormUrlEncoded
    @POST("/SignOn/GetAgeVerificationResponseV2")
    suspend fun getAgeVerificationResponse(@Field("FirstName") firstName: String,
                                           @Field("LastName") lastName: String,
                                           @Field("Email") email: String,
                                           @Field("CustomerDOB") customerDOB: String,
                                           @Field("StreetAddress") streetAddress: String,
                                           @Field("StreetAddress2") streetAddress2: String,
                                           @Field("City") city: String,
                                           @Field("State") state: String,
                                           @Field("ZipCode") zipCode: String,
                                           @Field("SToken") sToken: String): Response<ResponseBody>



    //use this API to get latitude and longitude for the google places

    @GET("geocode/json")
    suspend fun googleGeoCode(
        @Query("latlng") latlng: String,
        @Query("address") address: String,
        @Query("place_id") placeId: String,
        @Query("result_type") resultType: String,
        @Query("key") key: String
    ): Response<ResponseBody>


    //use this API to get directions between two places

    @GET("directions/json")
    suspend fun googleDirection(
        @Query("origin") origin: String,
        @Query("destination") destination: String,
        @Query("mode") mode: String,
        @Query("sensor")  sensor: String,
        @Query("key") key: String
    ): Response<ResponseBody>


    //getHomeNearByStores API    home nearby stores.....
    @FormUrlEncoded
    @POST("/SignOn/GetNearByStoresV4")
    suspend fun getHomeNearByStores(
        @Field("SToken") token: String,
        @Field("ZipCode") zipCode: String?,
        @Field("IsPhone") isPhone: Boolean,
        @Field("Latitude") latitude: Double,
        @Field("Longitude") longitude: Double,
        @Field("Page") page: Long,
        @Field("Count") pageCount: Long): Response<ResponseBody>




    //get cart items and mapping of cart

    @FormUrlEncoded
    @POST("/SignOn/GetCartItemsV8")
    suspend fun getCartItems(@Field("SToken") sToken: String,
                             @Field("IsOrder") isOrder: Boolean): Response<ResponseBody>



    /**
     * SToken alone.
     */
    @FormUrlEncoded
    @POST("/SignOn/DeleteCZCart")
    suspend fun deleteCZCart(@Field("SToken") sToken: String): Response<ResponseBody>

    /**
     * CartID goes as decimal text and the note as one URL-encoded value.
     */
    @FormUrlEncoded
    @POST("/SignOn/AddNotesToCartItem")
    suspend fun addNotesToCartItem(@Field("SToken") sToken: String,
                                   @Field("CartID") cartId: Long,
                                   @Field("Notes") note: String): Response<ResponseBody>   // add notes to cart items


    //ADD order to cart V7    add cart items in cart data base ........

    @FormUrlEncoded
    @POST("/SignOn/AddToCartV7")
    suspend fun addToCart(@Field("SToken") sToken: String,
                          @Field("Data") data: String): Response<ResponseBody>


//  place order      translation and all the process.......
    @FormUrlEncoded
    @POST("/SignOn/PlaceOrderV10")
    suspend fun placeOrder(@Field("SToken") sToken: String,
                           @Field("Data") data: String): Response<ResponseBody>

    /**
     * Shares SessionID with sendDeleteAccountVerificationCode and adds VerifyCode.
     */
    @FormUrlEncoded
    @POST("/SignOn/DeleteAccountForCustomer")
    suspend fun deleteAccountForCustomer(@Field("SToken") sToken: String,
                                         @Field("SessionID") sessionId: String,
                                         @Field("VerifyCode") verifyCode: String): Response<ResponseBody>

    /**
     * Sends SToken and SessionID; the same SessionID is taken by deleteAccountForCustomer.
     */
    @FormUrlEncoded
    @POST("/SignOn/SendDeleteAccountVerificationCode")
    suspend fun sendDeleteAccountVerificationCode(@Field("SToken") sToken: String,
                                                  @Field("SessionID") sessionId: String): Response<ResponseBody>

    /**
     * Sends the new quantity as Qty and the cart entry as ItemCartId.
     */
    @FormUrlEncoded
    @POST("/SignOn/UpdateParentItemCartQty")
    suspend fun updateParentItemCartQty(@Field("SToken") sToken: String,
                                        @Field("ItemCartId") cartId: Long,
                                        @Field("Qty") newQty: Long): Response<ResponseBody>

    /**
     * The parameter named pageSize is sent as Count, IsParentIDDeal as "true" or "false", and
     * APIOfferID as a string.
     */
    @FormUrlEncoded
    @POST("/SignOn/GetItemsInDealV3")
    suspend fun getItemsInDeal(@Field("SToken") token: String,
                               @Field("DealID") dealId: Long,
                               @Field("DealTypeID") dealTypeId: Long,
                               @Field("IsParentIDDeal") isParentIdDeal: Boolean,
                               @Field("APIOfferID") apiOfferId: String,
                               @Field("Search") search: String,
                               @Field("Page") page: Long,
                               @Field("Count") pageSize: Long): Response<ResponseBody>

    /**
     * Picks the item by ID.
     */
    @FormUrlEncoded
    @POST("/SignOn/GetItemDetailV2")
    suspend fun getItemDetail(@Field("SToken") sToken: String, @Field("ID") id: Long): Response<ResponseBody>

    /**
     * Sends SToken and one ID to the path that removes a cart item by coupon ID.
     */
    @FormUrlEncoded
    @POST("/SignOn/RemoveCartItemByCouponIDV3")
    suspend fun removeCouponDiscount(@Field("SToken") sToken: String, @Field("ID") id: Long): Response<ResponseBody>

    /**
     * SToken alone.
     */
    @FormUrlEncoded
    @POST("/SignOn/GetCartzieCart")
    suspend fun getCartzieCart(@Field("SToken") sToken: String): Response<ResponseBody>

    /**
     * The coupon is sent as CouponID, while removeCouponDiscount sends its ID as ID.
     */
    @FormUrlEncoded
    @POST("/SignOn/ApplyCouponDiscountV4")
    suspend fun applyCouponDiscount(@Field("SToken") sToken: String, @Field("CouponID") id: Long): Response<ResponseBody>

    @POST("/app/GetStatesList")
    suspend fun getStates(): Response<ResponseBody>

    /**
     * ZipCode is nullable and dropped when null; the coordinates are always sent.
     */
    @FormUrlEncoded
    @POST("/SignOn/GetRandomStoreIDbyLatLongSearch")
    suspend fun getRandomStoreIDbyLatLongSearch(
        @Field("SToken") tokenStr: String,
        @Field("ZipCode") zipCode: String?,
        @Field("Latitude") latitude: Double,
        @Field("Longitude") longitude: Double): Response<ResponseBody>

    /**
     * SignInType is an Int, and IdentityToken and AuthorizationCode are left out when null.
     */
    @FormUrlEncoded
    @POST("/SignOn/OnCartzieSocialLoginV2")
    suspend fun socialSignin(@Field("SToken") sToken: String,
                             @Field("Email") email: String,
                             @Field("UserId") userId: String,
                             @Field("SignInType") signInType: Int,
                             @Field("IdentityToken") identityToken: String?,
                             @Field("AuthorizationCode") authorizationCode: String?) : Response<ResponseBody>

    @POST("/cardsecure/api/v1/ccn/tokenize")
    suspend fun doCardConnectTokenization(@Body body: CCTokenizationRequest) : Response<ResponseBody>

    /**
     * The extra verification data travels as one Data string next to SToken.
     */
    @FormUrlEncoded
    @POST("/SignOn/SubmitAdditionalVerificationData")
    suspend fun submitAdditionalVerificationData(@Field("SToken") sToken:String,
                                                 @Field("Data") data: String) : Response<ResponseBody>

}
