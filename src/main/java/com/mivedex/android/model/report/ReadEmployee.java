/*
 * Gson target for a reply carrying several option lists: employees, brand strengths as ReportPack,
 * presentations, minibricks, brands, segments, specialities and primary brands, plus the Response
 * status. No list has an initializer, so each is null when its key is absent and needs a null
 * check before use.
 */
package com.mivedex.android.model.report;

import com.mivedex.android.model.Response;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReadEmployee {


    @SerializedName("Read_Employees")
    @Expose
    public List<ReportEmployee> readEmployees;

    @SerializedName("strengths_for_brand")
    @Expose
    public List<ReportPack> readBrandStrenghts;

    @SerializedName("Presentation_depend_brand")
    @Expose
    public List<PresentationsList> readPresentation;

    @SerializedName("Read_Minibricks")
    @Expose
    public List<Minibrick> readMinibricks;




    @SerializedName("Read_Brands")
    @Expose
    public List<ReportBrand> readBrands;


    @SerializedName("Read_Segments")
    @Expose
    public List<ReportSegment> readSegment;

    @SerializedName("Read_Specialities")
    @Expose
    public List<ReportSpecialty> readSpecialities;

    /**
     * Read_Primary_Brands reuses the ReportBrand type of Read_Brands but lands in its own field.
     */
    @SerializedName("Read_Primary_Brands")
    @Expose
    public List<ReportBrand> readPrimaryBrands;

    @SerializedName("response")
    @Expose
    public Response response;

}
