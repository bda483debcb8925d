/*
 * Static fields that screens share for the whole process: province data from the server, the user
 * list, the logged-in user and the recommendation request and result objects. The three request
 * and result objects are created when the class loads, so they are never null at first use. The
 * other reference fields stay null until some code assigns them.
 */
package cn.evlavia.fertilizationrecommendation.Manage;

import cn.evlavia.fertilizationrecommendation.Model.FertilizationRecommendationRequestInfo;
import cn.evlavia.fertilizationrecommendation.Model.NutrientRecommendationInfo;
import cn.evlavia.fertilizationrecommendation.Model.NutrientRecommendationRequestInfo;
import cn.evlavia.fertilizationrecommendation.Model.ProvinceInfo;
import cn.evlavia.fertilizationrecommendation.Model.RegisterInfo;
import cn.evlavia.fertilizationrecommendation.Model.UserInfo;

import java.util.List;

public class Global {
    //记录从Web服务器获取的全部省信息
    public static ProvinceInfo ListProvinceInfo=null;
    /**
     * MyUserAdapter indexes this list by row position, so it must be non-null and in the same
     * order as that adapter's rows before any box is ticked.
     */
    public static List<UserInfo> listUserInfo=null;
    //记录登录的用户信息
    public static RegisterInfo MyRegisterInfo=null;
    //当前配肥依据
    public static int CurrentInputType;
    //当前配肥请求信息
    public static NutrientRecommendationRequestInfo MyNutrientRecommendationRequestInfo=new NutrientRecommendationRequestInfo();
    //当前养分需求配方推荐信息
    public static FertilizationRecommendationRequestInfo MyFertilizationRecommendationRequestInfo=new FertilizationRecommendationRequestInfo();
    /**
     * Not final, so any code may replace this object; anything holding the old reference keeps the
     * old object.
     */
    public static NutrientRecommendationInfo MyNutrientRecommendationInfo=new NutrientRecommendationInfo();
}
