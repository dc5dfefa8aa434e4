/*
 * Contract for turning stored RCP records into their API form, either one record or a whole
 * collection.
 */
package com.ralvora.icpr.base.mapper;

import com.ralvora.icpr.base.model.api.RCP;

import java.util.Collection;

public interface RCPMapper {

    RCP map(com.ralvora.icpr.base.model.RCP rcp);

    Collection<RCP> map(Collection<com.ralvora.icpr.base.model.RCP> rcps);

}
