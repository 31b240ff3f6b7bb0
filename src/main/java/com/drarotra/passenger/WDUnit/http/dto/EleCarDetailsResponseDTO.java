/*
 * Extends CodeDTO and adds one EleCarDetailsDTO, whose getter returns a new empty EleCarDetailsDTO
 * on each call while none is set.
 */
package com.drarotra.passenger.WDUnit.http.dto;

import java.io.Serializable;

public class EleCarDetailsResponseDTO extends CodeDTO implements Serializable {

    private EleCarDetailsDTO list;



    public EleCarDetailsDTO getList() {
        return list == null ? new EleCarDetailsDTO(): list;
    }



    public void setList(EleCarDetailsDTO list) {
        this.list = list;
    }
}
