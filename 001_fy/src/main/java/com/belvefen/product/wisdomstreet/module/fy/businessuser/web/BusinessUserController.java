/*
 * Exposes the person-registration endpoints (add, update, paged list, single get) and hands each
 * request to BusinessUserControllerProxy, which does the model conversion and service calls. Every
 * handler has the same shape: call the proxy once, wrap the result in a JsonObject, and turn any
 * JsonException into a JsonObject that carries the exception's data, code and message. The list
 * handler differs in that it returns a JsonPageObject built from the request's Page together with
 * the converted rows.
 */
package com.belvefen.product.wisdomstreet.module.fy.businessuser.web;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.exception.JsonException;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.kduck.web.swagger.ApiField;
import com.belvefen.kduck.web.swagger.ApiParamRequest;
import com.belvefen.product.wisdomstreet.module.fy.businessuser.web.json.pack3.ListResponse;
import com.belvefen.product.wisdomstreet.module.fy.businessuser.web.model.AddModel;
import com.belvefen.product.wisdomstreet.module.fy.businessuser.web.model.UpdateModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Mapped at the root path, so each handler's full URL comes from its own mapping under
 * /workbench/fy/businessUser.
 */
@RestController
@RequestMapping
@Api(tags="人员登记")
@ModelResource
public class BusinessUserController {

    /**
     * Assigned once in the constructor and only read afterwards; all request work is delegated
     * through it.
     */
    private BusinessUserControllerProxy businessUserControllerProxy;

    /**
     * Constructor injection gives the controller the single proxy bean it depends on.
     */
    @Autowired
    public BusinessUserController(BusinessUserControllerProxy businessUserControllerProxy) {
        this.businessUserControllerProxy=businessUserControllerProxy;
    }

    @PostMapping("/workbench/fy/businessUser/add")
    @ApiOperation(value = "01-添加人员")
    @ModelOperate(name = "01-添加人员")
    @ApiParamRequest({
        // These entries only document the parameters for Swagger; the actual values reach AddModel
        // through Spring's data binding, which matches request parameter names to the model's
        // property names.
        @ApiField(name = "uniqueId", value = "nfc唯一编码", paramType = "query"),
        @ApiField(name = "type", value = "类型（1居民 2防疫人员）", paramType = "query"),
        @ApiField(name = "groupId", value = "所属社区", paramType = "query"),
        @ApiField(name = "userName", value = "姓名", paramType = "query"),
        @ApiField(name = "gender", value = "性别", paramType = "query"),
        @ApiField(name = "idCardNum", value = "身份证", paramType = "query"),
        @ApiField(name = "birthday", value = "出生日期", paramType = "query"),
        @ApiField(name = "phone", value = "联系电话", paramType = "query"),
        @ApiField(name = "workUnit", value = "工作单位", paramType = "query"),
        @ApiField(name = "familyAddress", value = "家庭住址", paramType = "query"),
        @ApiField(name = "familyAddressPoint", value = "家庭住址点位", paramType = "query"),
        @ApiField(name = "streetId", value = "街道id", paramType = "query")
    })
    public JsonObject add(AddModel model){
        // Only JsonException is caught here, so other runtime exceptions from the proxy leave the
        // method unhandled and go to Spring's own error handling.
        try {
            return new JsonObject(businessUserControllerProxy.add(model));
        }catch (JsonException e){
            // A failure still produces a JSON body rather than an error status, with the
            // exception's code and message carried inside the response object.
            return new JsonObject(e.getData(),e.getCode(),e.getMessage());
        }
    }

    @PutMapping("/workbench/fy/businessUser/update")
    @ApiOperation(value = "02-修改人员")
    @ModelOperate(name = "02-修改人员")
    @ApiParamRequest({
        // Like add, UpdateModel is filled by parameter-name binding, and businessUserId is the
        // extra field that update carries beyond the add fields.
        @ApiField(name = "uniqueId", value = "", paramType = "query"),
        @ApiField(name = "businessUserId", value = "业务人员id", paramType = "query"),
        @ApiField(name = "groupId", value = "", paramType = "query"),
        @ApiField(name = "userName", value = "", paramType = "query"),
        @ApiField(name = "gender", value = "", paramType = "query"),
        @ApiField(name = "idCardNum", value = "", paramType = "query"),
        @ApiField(name = "birthday", value = "", paramType = "query"),
        @ApiField(name = "phone", value = "", paramType = "query"),
        @ApiField(name = "workUnit", value = "", paramType = "query"),
        @ApiField(name = "familyAddress", value = "", paramType = "query"),
        @ApiField(name = "familyAddressPoint", value = "", paramType = "query"),
        @ApiField(name = "streetId", value = "", paramType = "query")
    })
    public JsonObject update(UpdateModel model){
        // The update path uses the same error conversion as add, so a client tells success from
        // failure by the code in the body.
        try {
            return new JsonObject(businessUserControllerProxy.update(model));
        }catch (JsonException e){
            return new JsonObject(e.getData(),e.getCode(),e.getMessage());
        }
    }

    @GetMapping("/workbench/fy/businessUser/list")
    @ApiOperation(value = "03-人员列表查询")
    @ModelOperate(name = "03-人员列表查询")
    @ApiParamRequest({
        // Only type is required (the default for @RequestParam), so a request without it is
        // rejected by Spring before the method runs, while every other filter may be absent and
        // arrives as null.
        @ApiField(name = "type", value = "人员类型", paramType = "query"),
        @ApiField(name = "uniqueId", value = "nfc编码", paramType = "query"),
        @ApiField(name = "streetId", value = "所属街道", paramType = "query"),
        @ApiField(name = "groupId", value = "所属社区", paramType = "query"),
        @ApiField(name = "userName", value = "姓名", paramType = "query"),
        @ApiField(name = "gender", value = "性别", paramType = "query"),
        @ApiField(name = "idCardNum", value = "身份证", paramType = "query"),
        @ApiField(name = "birthdayStart", value = "出生日期开始", paramType = "query"),
        @ApiField(name = "birthdayEnd", value = "出生日期结束", paramType = "query"),
        @ApiField(name = "phone", value = "联系电话", paramType = "query"),
        @ApiField(name = "familyAddress", value = "家庭住址", paramType = "query"),
    })
    public JsonObject list(@RequestParam(name = "type")Integer type, @RequestParam(name = "uniqueId",required = false)String uniqueId, @RequestParam(name = "streetId",required = false)String streetId, @RequestParam(name = "groupId",required = false)String groupId, @RequestParam(name = "userName",required = false)String userName, @RequestParam(name = "gender",required = false)Integer gender, @RequestParam(name = "idCardNum",required = false)String idCardNum, @RequestParam(name = "birthdayStart",required = false)Date birthdayStart, @RequestParam(name = "birthdayEnd",required = false)Date birthdayEnd, @RequestParam(name = "phone",required = false)String phone, @RequestParam(name = "familyAddress",required = false)String familyAddress, @ApiIgnore Page page){
        // The same Page instance goes to the proxy and then into the response, so anything the
        // query layer records on it is returned together with the rows.
        try{
            List<ListResponse> jsonValue = businessUserControllerProxy.list(type, uniqueId, streetId, groupId, userName, gender, idCardNum, birthdayStart, birthdayEnd, phone, familyAddress, page);
            // JsonPageObject is used only on success; the error branch below returns a plain
            // JsonObject with no paging data.
            return new JsonPageObject(page,jsonValue);
        }catch (JsonException e){
            return new JsonObject(e.getData(),e.getCode(),e.getMessage());
        }
    }

    @GetMapping("/workbench/fy/businessUser/get")
    @ApiOperation(value = "04-查看单个人员信息")
    @ModelOperate(name = "04-查看单个人员信息")
    @ApiParamRequest({
        // businessUserId is required, so a missing id fails in Spring's parameter binding and
        // never reaches the proxy.
        @ApiField(name = "businessUserId", value = "业务人员id", paramType = "query")
    })
    public JsonObject get(@RequestParam(name = "businessUserId")String businessUserId){
        // Returns the proxy's GetResponse unchanged, so which fields the client sees is decided by
        // that type's properties.
        try{
            return new JsonObject(businessUserControllerProxy.get(businessUserId));
        }catch (JsonException e){
            return new JsonObject(e.getData(),e.getCode(),e.getMessage());
        }
    }
}
