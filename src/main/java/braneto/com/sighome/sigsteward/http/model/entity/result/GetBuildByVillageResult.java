package braneto.com.sighome.sigsteward.http.model.entity.result;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

/**
 * Buildings of a village (SAM getBuildByVillage). Nothing in the app reads more than errcode and
 * errmsg.
 */
public class GetBuildByVillageResult extends BaseResult {
}
