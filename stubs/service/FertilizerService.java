// Stand-in for the app's web service (FertilizerRecommendationService.asmx), which can't be had here:
// a small HTTP server on this machine that answers the eleven methods the app calls, with the data in
// stubs/data.json and the rules stated in README.md. Registrations and role changes last while it runs.
package service;

import cn.evlavia.fertilizationrecommendation.Model.BaseResponse;
import cn.evlavia.fertilizationrecommendation.Model.CheckUserRequest;
import cn.evlavia.fertilizationrecommendation.Model.FertilizationInfo;
import cn.evlavia.fertilizationrecommendation.Model.FertilizationRecommendationInfo;
import cn.evlavia.fertilizationrecommendation.Model.FertilizationRecommendationInfo.DataBean.FertilizerBean;
import cn.evlavia.fertilizationrecommendation.Model.FertilizationRecommendationInfo.DataBean.FertilizerBean.FertilizerListBean;
import cn.evlavia.fertilizationrecommendation.Model.FertilizationRecommendationRequestInfo;
import cn.evlavia.fertilizationrecommendation.Model.LandInfo;
import cn.evlavia.fertilizationrecommendation.Model.LoginInfo;
import cn.evlavia.fertilizationrecommendation.Model.LoginSuccessInfo;
import cn.evlavia.fertilizationrecommendation.Model.NutrientRecommendationInfo;
import cn.evlavia.fertilizationrecommendation.Model.NutrientRecommendationRequestInfo;
import cn.evlavia.fertilizationrecommendation.Model.NutrientUptakeInfo;
import cn.evlavia.fertilizationrecommendation.Model.ProvinceInfo;
import cn.evlavia.fertilizationrecommendation.Model.RegisterInfo;
import cn.evlavia.fertilizationrecommendation.Model.TargetYieldInfo;
import cn.evlavia.fertilizationrecommendation.Model.TargetYieldRequset;
import cn.evlavia.fertilizationrecommendation.Model.UserInfo;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class FertilizerService {
    static final String PATH = "/FertilizerRecommendationService.asmx/";
    /** kg per mu that 1 mg/kg of a nutrient in the plough layer (150 t of soil per mu) supplies. */
    static final double SOIL_SUPPLY = 0.15;
    /** Share of the N, P2O5 and K2O dosage that each fertilizer mode (1 to 4) carries. */
    static final double[][] SHARES = {{0.2, 0.3, 0.2}, {0.3, 0.5, 0.2}, {0.25, 0.1, 0.3}, {0.25, 0.1, 0.3}};

    /** Everything the data file holds for one province; the lists keep the app's own shapes. */
    static class Province {
        String ProvinceName;
        List<String> CountrysName = new ArrayList<>();
        List<TargetYieldInfo.CropStubbleListBean> CropStubbleList = new ArrayList<>();
        List<NutrientUptakeInfo.CropNutrientUptakeListBean> CropNutrientUptakeList = new ArrayList<>();
        List<LandInfo.ProvinceListBean> ProvinceList = new ArrayList<>();
        List<FertilizationInfo.DefaultFertilizerCategoryListBean> DefaultFertilizerCategoryList = new ArrayList<>();
    }

    static class Data {
        List<Province> provinces;
        List<RegisterInfo> users;
    }

    private final Gson gson = new Gson();
    private final Data data;
    private final HttpServer server;

    private FertilizerService(Data data, HttpServer server) {
        this.data = data;
        this.server = server;
    }

    /**
     * Loads stubs/data.json, serves it on a free port of 127.0.0.1 and points the app at it through
     * the system property fertilizer.service.
     */
    public static FertilizerService start() throws IOException {
        String json = new String(Files.readAllBytes(Paths.get("stubs", "data.json")), StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        FertilizerService service = new FertilizerService(new Gson().fromJson(json, Data.class), server);
        server.createContext(PATH, service::handle);
        server.start();
        System.setProperty("fertilizer.service", "http://127.0.0.1:" + server.getAddress().getPort() + PATH);
        return service;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestURI().getPath().substring(PATH.length());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Object reply;
        synchronized (this) {
            reply = answer(method, body.startsWith("param=") ? body.substring(6) : body);
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Object answer(String method, String json) {
        switch (method) {
            case "GetProvinceList":
                ProvinceInfo provinceInfo = new ProvinceInfo();
                provinceInfo.setData(provinces(null));
                return provinceInfo;
            case "Register":
                return register(gson.fromJson(json, RegisterInfo.class));
            case "Login":
                return login(gson.fromJson(json, LoginInfo.class));
            case "GetNotAuditedUserListInfo":
                return notAudited(gson.fromJson(json, RegisterInfo.class));
            case "SetUserRole":
                return setUserRole(gson.fromJson(json, CheckUserRequest.class));
            case "GetNutrientRecommendationInfo":
                return nutrients(gson.fromJson(json, NutrientRecommendationRequestInfo.class));
            case "GetRecommendedResults":
                return fertilizers(gson.fromJson(json, FertilizationRecommendationRequestInfo.class));
        }
        Province province = province(gson.fromJson(json, TargetYieldRequset.class).getProvinceName());
        switch (method) {
            case "GetCropTargetYieldInfo":
                TargetYieldInfo targetYieldInfo = new TargetYieldInfo();
                targetYieldInfo.setCountrysName(province.CountrysName);
                targetYieldInfo.setCropStubbleList(province.CropStubbleList);
                return targetYieldInfo;
            case "GetCropNutrientUptakeInfo":
                NutrientUptakeInfo nutrientUptakeInfo = new NutrientUptakeInfo();
                nutrientUptakeInfo.setCropNutrientUptakeList(province.CropNutrientUptakeList);
                return nutrientUptakeInfo;
            case "GetLandInfo":
                LandInfo landInfo = new LandInfo();
                landInfo.setProvinceList(province.ProvinceList);
                return landInfo;
            case "GetFertilizerInfo":
                FertilizationInfo fertilizationInfo = new FertilizationInfo();
                fertilizationInfo.setDefaultFertilizerCategoryList(province.DefaultFertilizerCategoryList);
                return fertilizationInfo;
        }
        return null;
    }

    private Province province(String name) {
        for (Province province : data.provinces) {
            if (province.ProvinceName.equals(name)) {
                return province;
            }
        }
        return new Province();
    }

    private RegisterInfo user(String username) {
        for (RegisterInfo user : data.users) {
            if (user.getUsername().equals(username)) {
                return user;
            }
        }
        return null;
    }

    /** The provinces, all of them when only is null. */
    private ProvinceInfo.DataBean provinces(String only) {
        List<ProvinceInfo.DataBean.ProvinceInfoBean> list = new ArrayList<>();
        for (Province province : data.provinces) {
            if (only == null || only.equals(province.ProvinceName)) {
                ProvinceInfo.DataBean.ProvinceInfoBean bean = new ProvinceInfo.DataBean.ProvinceInfoBean();
                bean.setProvinceName(province.ProvinceName);
                list.add(bean);
            }
        }
        ProvinceInfo.DataBean provinces = new ProvinceInfo.DataBean();
        provinces.setProvinceInfo(list);
        return provinces;
    }

    private LoginSuccessInfo register(RegisterInfo request) {
        LoginSuccessInfo reply = new LoginSuccessInfo();
        if (request.getUsername() == null || request.getUsername().trim().isEmpty()) {
            reply.setMsg("用户名不能为空");
        } else if (user(request.getUsername()) != null) {
            reply.setMsg("用户名已存在");
        } else {
            request.setRole("0");
            data.users.add(request);
            reply.setSuccess(true);
            reply.setMsg("注册成功，请等待管理员审核");
        }
        return reply;
    }

    private LoginSuccessInfo login(LoginInfo request) {
        LoginSuccessInfo reply = new LoginSuccessInfo();
        RegisterInfo user = user(request.getUsername());
        if (user == null) {
            reply.setMsg("用户不存在");
        } else if (!user.getPassword().equals(request.getPassword())) {
            reply.setMsg("密码错误");
        } else if ("0".equals(user.getRole())) {
            reply.setMsg("用户尚未通过审核，请等待管理员审批");
        } else {
            RegisterInfo userInfo = gson.fromJson(gson.toJson(user), RegisterInfo.class);
            userInfo.setPassword(null);
            reply.setSuccess(true);
            reply.setMsg("登录成功");
            reply.setUserInfo(userInfo);
            reply.setData(provinces("1".equals(user.getRole()) ? user.getProvince() : null));
        }
        return reply;
    }

    private List<UserInfo> notAudited(RegisterInfo admin) {
        List<UserInfo> list = new ArrayList<>();
        for (RegisterInfo user : data.users) {
            if ("0".equals(user.getRole()) && user.getProvince().equals(admin.getProvince())) {
                list.add(gson.fromJson(gson.toJson(user), UserInfo.class));
            }
        }
        return list;
    }

    private BaseResponse setUserRole(CheckUserRequest request) {
        BaseResponse reply = new BaseResponse();
        RegisterInfo admin = user(request.getAdminUserInfo().getUsername());
        if (admin == null || !"3".equals(admin.getRole())) {
            reply.setCode(403);
            reply.setMsg("只有管理员可以审批用户");
        } else if (request.getUsersInfo() == null || request.getUsersInfo().isEmpty()) {
            reply.setCode(400);
            reply.setMsg("请选择需要审批的用户");
        } else {
            for (CheckUserRequest.UsersInfoBean bean : request.getUsersInfo()) {
                RegisterInfo user = user(bean.getUsername());
                if (user != null) {
                    user.setRole(bean.getRole());
                }
            }
            reply.setCode(200);
            reply.setMsg("审批成功");
        }
        return reply;
    }

    private NutrientRecommendationInfo nutrients(NutrientRecommendationRequestInfo request) {
        NutrientRecommendationRequestInfo.CropBean crop = request.getCrop();
        NutrientRecommendationRequestInfo.CropNutrientUptakeBean uptake = request.getCropNutrientUptake();
        NutrientRecommendationRequestInfo.LandBean land = request.getLand();
        // With no soil data (InputMode 2) the soil supplies nothing and gives no pH.
        double soil = land.getInputMode() == 2 ? 0 : SOIL_SUPPLY;
        double useRate = "滴灌".equals(crop.getIrrigationCondition()) ? 0.6 : 0.45;
        NutrientRecommendationInfo reply = new NutrientRecommendationInfo();
        reply.setNNutrientDosage(dosage(crop.getYield() * uptake.getINTonN(), land.getNO3_N() * soil, useRate));
        reply.setPNutrientDosage(dosage(crop.getYield() * uptake.getIPTonN(), land.getAvailable_P() * soil * 2.29, useRate));
        reply.setKNutrientDosage(dosage(crop.getYield() * uptake.getIKTonN(), land.getAvailable_K() * soil * 1.2, useRate));
        if (soil > 0 && land.getPH() < 5.5) {
            reply.setSoilConditioner("土壤偏酸（pH " + land.getPH() + "），建议施用石灰或碱性土壤调理剂");
        } else if (soil > 0 && land.getPH() > 8.0) {
            reply.setSoilConditioner("土壤偏碱（pH " + land.getPH() + "），建议施用石膏或酸性土壤调理剂");
        }
        reply.setUserInfo("用户：" + land.getUserName() + "，作物：" + uptake.getName() + "，地块：" + land.getLandName());
        return reply;
    }

    /** kg per mu: what the crop takes up less what the soil supplies, over the use rate, never below 0. */
    static double dosage(double uptake, double soilSupply, double useRate) {
        return Math.max(0, Math.round((uptake - soilSupply) / useRate * 10) / 10.0);
    }

    private FertilizationRecommendationInfo fertilizers(FertilizationRecommendationRequestInfo request) {
        FertilizationRecommendationInfo reply = new FertilizationRecommendationInfo();
        double[] dosage = {request.getNNutrientDosage(), request.getPNutrientDosage(), request.getKNutrientDosage()};
        if (dosage[0] <= 0 && dosage[1] <= 0 && dosage[2] <= 0) {
            reply.setCode(400);
            reply.setMsg("没有养分用量，无法推荐肥料");
            return reply;
        }
        List<FertilizationRecommendationRequestInfo.FertilizerBean.FertilizerListBean> sources = request.getFertilizer().getFertilizerList();
        sources.sort(Comparator.comparingInt(source -> source.getFertilizerCategory().getFertilizerMode()));
        List<FertilizerListBean> list = new ArrayList<>();
        for (FertilizationRecommendationRequestInfo.FertilizerBean.FertilizerListBean source : sources) {
            int mode = source.getFertilizerCategory().getFertilizerMode();
            double[] content = {source.getIFNCon(), source.getIFPCon(), source.getIFKCon()};
            if (content[0] <= 0 && content[1] <= 0 && content[2] <= 0) {
                reply.setCode(400);
                reply.setMsg("肥料" + source.getFertilizerCategory().getKFName() + "没有养分含量");
                return reply;
            }
            // Enough of the fertilizer to carry the largest of its three shares.
            double amount = 0;
            for (int i = 0; i < 3; i++) {
                if (content[i] > 0) {
                    amount = Math.max(amount, SHARES[mode - 1][i] * dosage[i] * 100 / content[i]);
                }
            }
            FertilizerListBean.FertilizerCategoryBean category = new FertilizerListBean.FertilizerCategoryBean();
            category.setFertilizerMode(mode);
            category.setKFName(source.getFertilizerCategory().getKFName());
            FertilizerListBean fertilizer = new FertilizerListBean();
            fertilizer.setFertilizerCategory(category);
            fertilizer.setFertilizerDosage(String.format("%.1f", amount));
            fertilizer.setUnitDosage("kg/亩");
            fertilizer.setIFNCon(content[0]);
            fertilizer.setIFPCon(content[1]);
            fertilizer.setIFKCon(content[2]);
            list.add(fertilizer);
        }
        FertilizerBean fertilizer = new FertilizerBean();
        fertilizer.setFertilizerList(list);
        fertilizer.setFertilizerRecommendations(request.getCropName() + "（" + request.getStubble() + "，" + request.getCropCultivate()
                + "）：基肥于定植前整地时一次施入；开花前、开花后追肥各分2至3次随水追施。");
        FertilizationRecommendationInfo.DataBean result = new FertilizationRecommendationInfo.DataBean();
        result.setFertilizer(fertilizer);
        reply.setData(result);
        reply.setCode(200);
        reply.setSuccess(true);
        reply.setMsg("配方推荐计算完成");
        return reply;
    }
}
