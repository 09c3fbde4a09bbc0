/*
 * Collection entry for a catalogue figure: its id, number, purchase price as a float and per
 * currency, purchase mode, in-hand flag, BAF pieces and BAF accessories, accessories and an
 * amount. Constructors build it from another entry, a NewFigureModel, a PackModel or a
 * SerieBAFItemModel; those that price from the current currency or from FiguresHelper's figure map
 * need CoreApp or FiguresHelper ready first. Several constructors set the BAF maps or accessories
 * to null, so readers have to allow null.
 */
package com.pelrelix.monoscollector.models;

import com.pelrelix.monoscollector.core.CoreApp;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.enums.FigureType;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FigureInCollectionModel implements Cloneable, Serializable {

    private String id;
    private int number;
    private float purchasePrice;
    /**
     * Keyed by the currency's toString() text, the form that getMyPurchasePrice and the BAF-item
     * constructor look up.
     */
    private Map<String, Double> purchasePriceByCurrency = new HashMap<>();
    private String purchaseMode;
    /**
     * True unless set; the two constructors taking only a SerieBAFItemModel make it false.
     */
    private boolean figureInHand = true;

    //Lista de id de piezas Armables sin numero de serie
    private Map<String, String> bafPiecesList = new HashMap<String, String>();
    private Map<String, String> bafAccessoriesList = new HashMap<>();

    //Accesorios que no la acompañan aun en el paquete
    private Map<String, AccessoryCatalaogue> accessories = new HashMap<String,AccessoryCatalaogue>();
    /**
     * Starts at 1 and no constructor sets it; the copy constructor does not copy it, so a copy
     * always has 1.
     */
    private int amount = 1;

    public FigureInCollectionModel() {
    }

    /**
     * Copies another entry field by field. The BAF and accessory maps become new HashMaps whose
     * values are still shared, but purchasePriceByCurrency is the same map object, so a price
     * change through either entry shows in both. A null source id throws NullPointerException, a
     * null purchase mode becomes the empty string, and null maps become empty maps.
     */
    public FigureInCollectionModel(FigureInCollectionModel figureInCollectionModel) {
        this.id = String.copyValueOf(figureInCollectionModel.getId().toCharArray());
        this.number = figureInCollectionModel.getNumber();
        this.purchasePrice = figureInCollectionModel.getPurchasePrice();
        if (figureInCollectionModel.getPurchasePriceByCurrency() != null)
            this.purchasePriceByCurrency = figureInCollectionModel.getPurchasePriceByCurrency();
        else
            this.purchasePriceByCurrency = new HashMap<>();
        if (figureInCollectionModel.getPurchaseMode() != null)
            this.purchaseMode = String.copyValueOf(figureInCollectionModel.getPurchaseMode().toCharArray());
        else
            this.purchaseMode = "";
        this.figureInHand = figureInCollectionModel.isFigureInHand();
        if (figureInCollectionModel.getBafPiecesList()!= null)
            this.bafPiecesList = new HashMap<String, String>(figureInCollectionModel.getBafPiecesList());
        else
            this.bafPiecesList = new HashMap<>();
        if (figureInCollectionModel.getBafAccessoriesList()!= null)
            this.bafAccessoriesList = new HashMap<String, String>(figureInCollectionModel.getBafAccessoriesList());
        else
            this.bafAccessoriesList = new HashMap<>();
        if (figureInCollectionModel.getAccessories()!= null)
            this.accessories = new HashMap<String, AccessoryCatalaogue>(figureInCollectionModel.getAccessories());
        else
            this.accessories = new HashMap<>();
    }

    public FigureInCollectionModel(String id) {
        this.id = id;
    }

    /**
     * Entry for a catalogue figure with a given number: the figure's price map is assigned as is
     * and purchasePrice stays 0. Both BAF maps become null instead of the empty defaults, while
     * accessories keeps its empty default when the figure has none.
     */
    public FigureInCollectionModel(NewFigureModel newFigureModel, int number) {
        this.id = newFigureModel.getId();
        this.purchasePriceByCurrency =  newFigureModel.getPricesByCurrency();
        if ( newFigureModel.getAccessories() != null)
            this.accessories = new HashMap<>(newFigureModel.getAccessories());
        this.bafPiecesList = null;
        this.bafAccessoriesList = null;
        this.number = number;
    }

    /**
     * Takes the id, prices and accessories from the figure, and the number and copies of both BAF
     * maps from the item; a null item map leaves the empty default. Example: with prices {"EUR":
     * 12.5} and a current currency whose text is "EUR", purchasePrice becomes 12.5f.
     */
    public FigureInCollectionModel(NewFigureModel newFigureModel, SerieBAFItemModel serieBAFItem){
        this.id = newFigureModel.getId();
        if (newFigureModel.getPricesByCurrency()!= null) {
            this.purchasePriceByCurrency = newFigureModel.getPricesByCurrency();
            // Without an entry for the current currency the purchase price stays unset.
            Double price = newFigureModel.getPricesByCurrency().get(CoreApp.getInstance().getCurrency().toString());
            if (price != null) this.purchasePrice = price.floatValue();
        }
        if (newFigureModel.getAccessories() != null)
            this.accessories = new HashMap<>(newFigureModel.getAccessories());
        if (serieBAFItem.getBafPiecesList()!= null)
            this.bafPiecesList = new HashMap<>(serieBAFItem.getBafPiecesList());
        if (serieBAFItem.getBafAccessoriesList()!= null)
            this.bafAccessoriesList = new HashMap<>(serieBAFItem.getBafAccessoriesList());
        this.number = serieBAFItem.getNumber();
    }

    /**
     * Pack entry priced from the pack's single price; the currency map keeps its empty default, so
     * getMyPurchasePrice gives 0.0 for it.
     */
    public FigureInCollectionModel(PackModel newFigureModel) {
        this.id = newFigureModel.getId();
        this.purchasePrice = newFigureModel.getPrice();
        this.accessories = new HashMap<>();
        this.bafPiecesList = new HashMap<>();
        this.bafAccessoriesList = new HashMap<>();
        this.number = newFigureModel.getNumber();
    }

    /**
     * Not-in-hand entry from a BAF item, with both item maps copied; new HashMap throws
     * NullPointerException if either item map is null. withPrice true takes the currency prices
     * from FiguresHelper by figure id and throws if no figure is found there; false gives an empty
     * map. Accessories is null and purchasePrice 0.
     */
    public FigureInCollectionModel(SerieBAFItemModel bafItemModel, boolean withPrice){
        this.id = bafItemModel.getFigureId();
        this.purchasePrice = (float)0;
        this.accessories = null;
        if (withPrice)
            this.purchasePriceByCurrency = FiguresHelper.getInstance().getAllFigures().get(id).getPricesByCurrency();
        else
            this.purchasePriceByCurrency = new HashMap<>();
        this.bafPiecesList =new HashMap<>(bafItemModel.getBafPiecesList());
        this.bafAccessoriesList =new HashMap<>(bafItemModel.getBafAccessoriesList());
        this.number = bafItemModel.getNumber();
        this.figureInHand = false;
    }

    /**
     * Like the boolean constructor, with prices always taken from FiguresHelper, but keeps only
     * one BAF map: flag 0 copies the pieces and nulls accessories, and any other flag does the
     * reverse. Example: flag 1 leaves bafPiecesList null.
     */
    public FigureInCollectionModel(SerieBAFItemModel bafItemModel, int flag){
        this.id = bafItemModel.getFigureId();
        this.purchasePrice = (float)0;
        this.accessories = null;
        this.purchasePriceByCurrency = FiguresHelper.getInstance().getAllFigures().get(id).getPricesByCurrency();
        if (flag == 0) {
            this.bafPiecesList =new HashMap<>(bafItemModel.getBafPiecesList());
            this.bafAccessoriesList = null;
        }else {
            this.bafPiecesList = null;
            this.bafAccessoriesList = new HashMap<>(bafItemModel.getBafAccessoriesList());
        }
        this.number = bafItemModel.getNumber();
        this.figureInHand = false;
    }

    /**
     * Empties the map in place and skips a null one, which stays null rather than becoming empty.
     */
    public void clearBAFPiecesList(){
        if (bafPiecesList !=null)
            bafPiecesList.clear();
    }

    public void clearBAFAccessoriesList(){
        if (bafAccessoriesList!=null)
            bafAccessoriesList.clear();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public float getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(float purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getPurchaseMode() {
        return purchaseMode;
    }

    public void setPurchaseMode(String purchaseMode) {
        this.purchaseMode = purchaseMode;
    }

    public Map<String, String> getBafPiecesList() {
        return bafPiecesList;
    }

    public void setBafPiecesList(Map<String, String> bafPiecesList) {
        this.bafPiecesList = bafPiecesList;
    }

    public Map<String, String> getBafAccessoriesList() {
        return bafAccessoriesList;
    }

    public void setBafAccessoriesList(Map<String, String> bafAccessoriesList) {
        this.bafAccessoriesList = bafAccessoriesList;
    }

    public Map<String, AccessoryCatalaogue> getAccessories() {
        return accessories;
    }

    public void setAccessories(Map<String, AccessoryCatalaogue> accessories) {
        this.accessories = accessories;
    }

    public boolean isFigureInHand() {
        return figureInHand;
    }

    public void setFigureInHand(boolean figureInHand) {
        this.figureInHand = figureInHand;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * If FiguresHelper has no figure under id, calling getFigureType on the null result throws,
     * and the catch returns false, as it does for any exception.
     */
    public boolean isFigureBAF(){
        try {
            boolean isBAF;
            NewFigureModel currentFigure = FiguresHelper.getInstance().getAllFigures().get(id);

            if (currentFigure.getFigureType() == FigureType.BAF)
                isBAF = true;
            else
                isBAF = false;

            return isBAF;
        }catch (Exception e){
            return false;
        }
    }

    /**
     * Shallow copy from Object.clone: the clone shares every map with this entry, while the copy
     * constructor gives separate BAF and accessory maps.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public Map<String, Double> getPurchasePriceByCurrency() {
        return purchasePriceByCurrency;
    }

    /**
     * Looks up the current currency's toString() key and returns that price, or 0.0 when it is
     * absent, since the int 0 widens to double in the conditional. Example: {"EUR": 4.0} gives 4.0
     * with currency EUR and 0.0 with any other. A null map throws NullPointerException.
     */
    public Double getMyPurchasePrice(){
        return (   getPurchasePriceByCurrency().get(CoreApp.getInstance().getCurrency().toString())!=null?
                getPurchasePriceByCurrency().get(CoreApp.getInstance().getCurrency().toString()):
                0);
    }

    public void setPurchasePriceByCurrency(Map<String, Double> purchasePrice) {
        this.purchasePriceByCurrency = purchasePrice;
    }

    /**
     * Leaves out purchasePriceByCurrency and amount.
     */
    @Override
    public String toString() {
        return "FigureInCollectionModel{" +
                "id='" + id + '\'' +
                ", number=" + number +
                ", purchasePrice=" + purchasePrice +
                ", purchaseMode='" + purchaseMode + '\'' +
                ", figureInHand=" + figureInHand +
                ", bafPiecesList=" + bafPiecesList +
                ", bafAccessoriesList=" + bafAccessoriesList +
                ", accessories=" + accessories +
                '}';
    }
}
